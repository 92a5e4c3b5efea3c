/*
 * Lists contacts in one industry, with search, pull-up paging and an industry picker. onCreate
 * binds views and listeners, loads the users stored under "RenmaiIndustry" into resultList and
 * posts message 4. loadFirstPage and loadIndustryUsers call the same endpoint, tagged NEW and
 * NEXT. onResponse reads nowPage and totalPages; for a first page it replaces the stored users and
 * posts message 5, and for a later page it posts message 3 without touching storage. Failures go
 * through onError to message 1 or 2. industryId starts from the logged-in user and changes when
 * the picker returns a result.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.RenmaiUserDao;
import com.valrivex.parser.IndustryUserParser;
import com.valrivex.ui.adapter.UserCardAdapter;
import com.valrivex.ui.contacts.SelIndustryActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiIndustry extends BaseActivity {

    /**
     * 搜索输入框
     */
    EditText searchEdit;

    /**
     * 按钮
     */
    private Button returnButton;
    private TextView titleView;
    private LinearLayout rightButton;
    /**
     * 人脉列表
     */
    RTPullListView1 industryList;
    /**
     * 人脉数据项
     */
    UserCardAdapter adapter;
    String keyword;
    Drawable clearIcon;
    Drawable searchIcon;
    /**
     * Copied from the server's "data" object in onResponse. loadIndustryUsers callers pass
     * nowPage, and the request asks for the page after it.
     */
    int nowPage;
    int totalPages;
    /**
     * Backs the adapter. onResume shows the empty view only when this list is non-null and empty.
     */
    List dataList = new ArrayList();
    /**
     * Holds the last parsed or stored page and is reassigned on every reply.
     */
    List resultList = new ArrayList();
    int pageIndex = 1;
    int industryId = 0;

    /**
     * 无数据提示
     */
    private LinearLayout emptyView;

    public Handler handler = new IndustryHandler(this);

    /**
     * 初始化控件
     */
    private void initViews() {

        emptyView = (LinearLayout) findViewById(R.id.list_no_data);
        returnButton = (Button) findViewById(R.id.renmai_return_btn);

        rightButton = (LinearLayout) findViewById(R.id.renmai_right_btn);

        industryList = (RTPullListView1) findViewById(R.id.renmai_vip_list);
        titleView = (TextView) findViewById(R.id.renmai_title);

        View layout = getLayoutInflater().inflate(R.layout.mm_renmai_search, null);
        searchEdit = (EditText) layout.findViewById(R.id.mm_renmai_search);
        industryList.addHeaderView(layout);

        industryList.setFooterDividersEnabled(false);

        adapter = new UserCardAdapter(this, dataList);
        industryList.setAdapter(adapter);

    }

    /**
     * 绑定控件事件
     */
    private void bindListeners() {
        // Must follow initViews because it uses the views created there. It also fixes the
        // starting industryId from the logged-in user.
        titleView.setText("行业人脉");

        returnButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Parsed from the user's industry_t string. A null or empty value leaves industryId at 0.
        String industry = LoginUserHolder.getCurrentUser().getIndustry_t();
        industryId = (industry == null || industry.equals("")) ? 0 : Integer.parseInt(industry);

        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnTouchListener(touchListener);
        Resources res = getResources();
        clearIcon = res.getDrawable(R.drawable.search_clear);
        searchIcon = res.getDrawable(R.drawable.search_bar_icon_normal);
        searchEdit.setOnKeyListener(new IndustryKeyListener(this));

        // 上拉分页
        industryList.setonRefreshListener(new IndustryLoadMoreListener(this));


        // 响应点击事件
        industryList.setOnItemClickListener(new IndustryItemClickListener(this));

    }

    @Override
    public void onError(int code, RequestType requestType) {

        // First-page failures map to message 1 and later-page failures to message 2; other request
        // types are ignored. onResponse also calls this with code 0 when the reply cannot be read
        // as JSON.
        if (requestType == RequestType.GET_LISTINFO_RENMAI_INDUSTRY_NEW) {
            handler.sendEmptyMessage(1);
        } else if (requestType == RequestType.GET_LISTINFO_RENMAI_INDUSTRY_NEXT) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 加载更多页
     */
    public void loadIndustryUsers(int nowPage, String Keyword) {
        // The reply is tagged NEXT, so onResponse leaves stored users alone and posts message 3.
        // Keyword is sent only when it is non-null and non-empty.
        RequestParams params = new RequestParams();

        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        // Asks for the page after the last one the server reported; after nowPage 2 it sends p=3.
        // The current industryId is sent for later pages too.
        params.put("p", nowPage + 1);
        params.put("industryId", industryId);


        if (Keyword != null && !Keyword.equals("")) {
            params.put("keyword", Keyword);
        }

        sendGetRequest("User/getIndustryUserList/", params, RequestType.GET_LISTINFO_RENMAI_INDUSTRY_NEXT);

    }

    /**
     * 加载第一页
     */
    public void loadFirstPage(String Keyword, int industryId) {
        // Always sends p=1. Both industryId branches put the value as passed, so 0 is sent
        // explicitly when no industry is chosen. The reply is tagged NEW.
        RequestParams params = new RequestParams();

        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        params.put("p", 1);


        if (Keyword != null && !Keyword.equals("")) {
            params.put("keyword", Keyword);
        }
        if (industryId != 0) {
            params.put("industryId", industryId);
        } else {
            params.put("industryId", 0);
        }

        sendGetRequest("User/getIndustryUserList/", params, RequestType.GET_LISTINFO_RENMAI_INDUSTRY_NEW);

    }


    @Override
    public void onResponse(String result, RequestType requestType) {
        try {
            // A reply that is not JSON is caught below, logged, and reported as a failure message.
            resultList = IndustryUserParser.parseIndustry(result);
            // The raw reply is also read as a JSON object to get the paging data and the message.
            JSONObject jsonObject1 = new JSONObject(result);
            // Paging fields are read only when the list is non-empty. On an empty page, nowPage
            // and totalPages keep their previous values.
            if (resultList.size() != 0) {

                JSONObject jsonObject = jsonObject1.getJSONObject("data");
                nowPage = jsonObject.getInt("nowPage");
                totalPages = jsonObject.getInt("totalPages");
                if (requestType == RequestType.GET_LISTINFO_RENMAI_INDUSTRY_NEW) {
                    // For a first page the stored list for this screen is replaced in order:
                    // delete the old rows, save the new ones, then reload resultList from storage
                    // rather than keeping the parsed list.
                    RenmaiUserDao.deleteUsers(this, "RenmaiIndustry");
                    RenmaiUserDao.saveUsers(RenmaiIndustry.this, resultList);
                    resultList.clear();
                    resultList = RenmaiUserDao.getUsers(this, "RenmaiIndustry");
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(3);
                }

            } else {

                //没有数据
                if (requestType == RequestType.GET_LISTINFO_RENMAI_INDUSTRY_NEW) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(3);
                }
                // An empty page posts the same message as a filled one, then shows the server's
                // message. If "message" is missing, a JSONException follows and onError posts its
                // own message as well.
                AppUtils.showToastOnLooper(RenmaiIndustry.this, jsonObject1.getString("message"));

            }

        } catch (JSONException e) {
            e.printStackTrace();
            onError(0, requestType);
        }
    }

    /**
     * 选择行业
     */
    public void openSelIndustry() {

        // Finishes this screen, then starts the picker with tag 5 and request code 0 and plays the
        // right-to-left slide.
        finish();
        Intent intent = new Intent(this, SelIndustryActivity.class);
        intent.putExtra("tag", 5);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Clears the keyword and the search text, then reloads page 1 for the current industry.
        // setText(null) also fires the attached TextWatcher.
        industryList.enterRefreshing();
        pageIndex = 1;
        keyword = null;
        searchEdit.setText(null);

        loadFirstPage(keyword, industryId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 0 with an intent is handled: the "id" extra replaces industryId and
        // page 1 is reloaded without a keyword. Any other result code only resets pageIndex.
        pageIndex = 1;

        switch (resultCode) {
            case 0:
                if (intent != null) {

                    industryList.enterRefreshing();
                    searchEdit.setText(null);
                    Bundle extras = intent.getExtras();
                    industryId = extras.getInt("id");
                    loadFirstPage(null, industryId);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Return closes the screen with the left-to-right slide. The right button hands off to
        // openSelIndustry.
        switch (v.getId()) {
            case R.id.renmai_return_btn:
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
            case R.id.renmai_right_btn:
                openSelIndustry();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索监听器
     */
    private TextWatcher searchWatcher = new HallSearchWatcher(this);
    /**
     * 清除监听器
     */
    private View.OnTouchListener touchListener = new IndustryClearTouchListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored users are loaded before message 4 is posted, so the cached list comes up
        // without a network call here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_list);
        initViews();
        bindListeners();
        resultList = RenmaiUserDao.getUsers(this, "RenmaiIndustry");
        handler.sendEmptyMessage(4);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the first back press (repeat count 0). Every other key returns false
        // without calling the base implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)

        {

            finish();

            // 左右切换效果
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty view follows the adapter's dataList, not resultList.
        if (dataList != null && dataList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
