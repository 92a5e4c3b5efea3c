/*
 * Shows the contacts hall list with a search bar in the list header, an add button and a filter
 * dropdown. onCreate inflates the layout, then initProgressDialog adds the search header to the
 * list, and then bindListeners attaches the adapter and the search, touch, key and item listeners.
 * Tapping the filter area builds a popup of three filter names on first use. The popup is sized
 * from measured row heights and shown centered under the tapped view. Both network callbacks are
 * empty.
 */
package com.valrivex.ui.renmai;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.adapter.RenmaiHallAdapter;
import com.valrivex.ui.adapter.StringListAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

public class RenmaiHall extends BaseActivity {

    /**
     * 添加按钮布局
     */
    private LinearLayout addLayout;
    /**
     * 人脉广场项
     */
    private RenmaiHallAdapter hallAdapter;
    /**
     * 人脉广场
     */
    private ListView hallList;
    /**
     * 筛选布局
     */
    private RelativeLayout spinnerLayout;
    String searchText;
    String hintText;
    Drawable clearDrawable;
    EditText searchEdit;
    TextView spinnerText;
    PopupWindow groupPopup;
    private LayoutInflater inflater;
    private View popupView;
    private ListView groupList;
    ArrayList groupNames;
    // 设定对话框的大小
    private int screenWidth;
    private int screenHeight;
    ArrayList items = new ArrayList();

    /**
     * Measures each row with unconstrained specs and adds count - 1 dividers. For example, 3 rows
     * of 40px with a 1px divider give 120 + 2 = 122. With a count of 0 the returned height is
     * minus one divider height, but the layout params are changed only for a non-zero count.
     */
    private int measureListHeight(int count, BaseAdapter adapter, ListView listView) {
        int mTotalHeight = 0;
        // 遍历每一行，强制让它测量，这样才能知道具体的高度，高度加起来就是高度了
        for (int i = 0; i < count; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            mTotalHeight += listItem.getMeasuredHeight();
        }
        // 获取到该 ListView 的布局参数，加上分割线的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = mTotalHeight + listView.getDividerHeight() * (count - 1);
        // 没有子项时不修改布局参数
        if (count != 0) {
            // 设置该 ListView 的布局参数
            listView.setLayoutParams(params);
        }
        return params.height;
    }

    @SuppressWarnings("deprecation")
    private void showGroupPopup(View v) {
        // The popup, its view and its adapter are built once and reused. Later calls only reset
        // focus, background and listeners before showing it again.
        if (null == groupPopup) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.group_list, null);
            groupList = (ListView) popupView.findViewById(R.id.lvGroup);
            groupNames = new ArrayList();

            groupNames.add("姓名");
            groupNames.add("地区");
            groupNames.add("公司");

            // 构建适配器
            StringListAdapter groupsAdapter = new StringListAdapter(RenmaiHall.this,
                    groupNames);
            groupList.setAdapter(groupsAdapter);

            Display d = this.getWindowManager().getDefaultDisplay();
            screenWidth = d.getWidth();
            screenHeight = d.getHeight();
            // Width is a quarter of the screen width. Height is the measured list height plus 1/25
            // of the screen height: on a 1920px-tall screen with rows totalling 122px, that is 122
            // + 76 = 198px.
            groupPopup = new PopupWindow(popupView, screenWidth / 4,
                    measureListHeight(groupNames.size(), groupsAdapter, groupList) + (screenHeight / 25));

        }
        // Set on every show. The x offset passed below is half the anchor width minus half the
        // popup width, which centers the popup under v.
        groupPopup.setFocusable(true);
        groupPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // 需要设置了背景才能够被点击关闭

        groupPopup.showAsDropDown(v, -groupPopup.getWidth() / 2
                + v.getWidth() / 2, 0);

        // The dismiss and item-click listeners are set again on every show, replacing the previous
        // ones.
        groupPopup.setOnDismissListener(new HallPopupDismissListener(this));

        groupList.setOnItemClickListener(new HallDropdownItemListener(this));
    }

    /**
     * Both network callbacks are left empty, so any reply delivered to this activity is ignored.
     */
    @Override
    public void onError(int code, RequestType requestType) {
    }


    @Override
    public void onResponse(String result, RequestType requestType) {
    }


    /**
     * Inflates the search bar on its own and adds it as a list header, so the spinner and the
     * search field scroll with the list. This happens before bindListeners sets the adapter, an
     * order older ListView versions require for headers.
     */
    private void initProgressDialog() {


        addLayout = (LinearLayout) findViewById(R.id.renmai_hall_add_l);
        LayoutInflater inflater = getLayoutInflater();
        hallList = (ListView) findViewById(R.id.lv_renmai_hall);
        View layout = inflater.inflate(R.layout.mm_renmai_hall_search, null);
        spinnerLayout = (RelativeLayout) layout.findViewById(R.id.mm_renmai_hall_spiner);
        spinnerText = (TextView) layout.findViewById(R.id.renmai_hall_spiner);
        searchEdit = (EditText) layout.findViewById(R.id.renmai_hall_search);
        hallList.addHeaderView(layout);
    }

    /**
     * Because of the header row, the positions passed to the item listener count the header as
     * position 0.
     */
    private void bindListeners() {

        addLayout.setOnClickListener(this);
        spinnerLayout.setOnClickListener(this);
        hallAdapter = new RenmaiHallAdapter(this);
        hallList.setAdapter(hallAdapter);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnTouchListener(touchListener);
        Resources res = getResources();
        clearDrawable = res.getDrawable(R.drawable.search_clear);
        searchEdit.setOnKeyListener(new HallSearchKeyListener(this));


        hallList.setOnItemClickListener(new HallItemClickListener(this));
    }

    /**
     * Field initializers run before onCreate, so both listeners exist by the time bindListeners
     * attaches them.
     */
    private TextWatcher searchWatcher = new OnPagerChangeListener(this);
    private View.OnTouchListener touchListener = new HallClearTouchListener(this);

    @Override
    public void onClick(View v) {
        // Handles the add row and the filter area, and always calls the base onClick as well. The
        // add transition is applied through getParent(), not through this activity.
        switch (v.getId()) {
            case R.id.renmai_hall_add_l:
                AppUtils.startActivityPlain(RenmaiHall.this, RenmaiAdd.class);
                RenmaiHall.this.getParent().overridePendingTransition(
                        R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.mm_renmai_hall_spiner:
                showGroupPopup(v);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_hall);
        initProgressDialog();
        bindListeners();
    }
}
