/*
 * Shows a paged list of event contacts, with a search box header, a filter picker and
 * pull-to-refresh. onCreate fills the list from the local store and posts handler code 4. Later
 * loads go through loadEvents (page 1, NEW type) or loadMoreEvents (later pages, NEXT type).
 * onResponse and onError turn each reply into handler code 1, 2, 3 or 5. refreshAll and
 * onActivityResult set filterType and currentPage, and loadMoreEvents reads filterType. A
 * first-page reply replaces the stored rows, and resultList is reread from the store before the
 * handler is told.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.ConversationDao;
import com.valrivex.parser.ActivityParser;
import com.valrivex.ui.adapter.RenmaiActivityListAdapter;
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

/**
 * 活动
 */
@SuppressLint("HandlerLeak")
public class RenmaiActivity extends BaseActivity {
    /**
     * The adapter is bound to dataList in initListeners. resultList is reassigned at start-up and
     * by every reply with the latest parsed or stored page, instead of being handed to the
     * adapter.
     */
    List dataList = new ArrayList();// 活动列表
    List resultList = new ArrayList();

    /**
     * currentPage starts at 1 and is reset to 1 by refreshAll and by every return from the picker.
     * nowPage and totalPages are copied only from a non-empty reply, so an empty reply leaves the
     * previous values.
     */
    int currentPage = 1; // 当前页码
    int nowPage; // 当前页
    int totalPages; // 总共页数

    /**
     * Built with this activity, it receives the numeric codes posted by onCreate, onResponse and
     * onError.
     */
    public Handler handler = new RenmaiListHandler(this);

    /**
     * Both are loaded in initListeners, so they stay null until onCreate has run it.
     */
    Drawable clearDrawable;
    Drawable searchDrawable;

    private Button returnButton;// 返回按钮
    private TextView titleView; // 标题栏
    private LinearLayout rightButton; // 右上角可点击按钮
    private ImageView rightIcon; // 右上角按钮
    RTPullListView1 listView; // 活动人脉
    RenmaiActivityListAdapter adapter; // 活动人脉
    EditText searchEdit; // 搜索框
    private TextWatcher searchWatcher = new ActivitySearchWatcher(this);

    private View.OnTouchListener searchTouchListener = new ActivityClearTouchListener(this);

    String searchKeyword; // 关键字
    /**
     * filterType starts at 0, which makes loadMoreEvents send no "type". refreshAll and the picker
     * set it to 2 ("all") or 1 ("my").
     */
    int filterType; // 当前筛选类型

    private LinearLayout noDataView; //无数据提示

    /**
     * Must run before initListeners, which uses every view found here. The search box is inflated
     * from its own layout and added as a list header, so it scrolls with the list instead of
     * staying fixed above it.
     */
    private void initViews() {
        noDataView = (LinearLayout) this.findViewById(R.id.list_no_data); // 无数据提示
        returnButton = (Button) super.findViewById(R.id.renmai_return_btn);
        rightButton = (LinearLayout) super.findViewById(R.id.renmai_right_btn);
        listView = (RTPullListView1) super.findViewById(R.id.renmai_vip_list);
        titleView = (TextView) findViewById(R.id.renmai_title);

        rightIcon = (ImageView) findViewById(R.id.renmai_list_top_rignt);
        rightIcon.setImageResource(R.drawable.renmai_list_top_right_drop);

        // 搜索框-start
        View searchView = getLayoutInflater().inflate(R.layout.mm_renmai_search, null);
        searchEdit = (EditText) searchView.findViewById(R.id.mm_renmai_search);
        // 搜索框-end

        listView.addHeaderView(searchView);
        listView.setFooterDividersEnabled(false);
    }

    private void initListeners() {
        returnButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleView.setText("活动人脉");

        adapter = new RenmaiActivityListAdapter(this, dataList);
        listView.setAdapter(adapter);

        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnTouchListener(searchTouchListener);

        // 从资源文件中取得图标图片，后面设置图标会使用到
        Resources res = getResources();
        clearDrawable = res.getDrawable(R.drawable.search_clear);
        searchDrawable = res.getDrawable(R.drawable.search_bar_icon_normal);

        searchEdit.setOnKeyListener(new SearchKeyListener(this));

        // Pull-to-refresh and item clicks go to listener objects that are each given this
        // activity.
        listView.setonRefreshListener(new RenmaiActivityPagingListener(this));
        listView.setOnItemClickListener(new ActivityItemClickListener(this));
    }

    @Override
    public void onError(int errorCode, RequestType reqType) {
        // 查询失败，发送消息
        if (reqType == RequestType.GET_LISTINFO_RENMAI_ACTIVITY_NEW) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Loads a later page. The current filter type is sent as in loadEvents, together with the
     * page number and, when not blank, the keyword.
     */
    public void loadMoreEvents(int page, String keyword) {
        RequestParams params = new RequestParams();
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
                .getAuth_token_secret());
        params.put("p", page);
        switch (filterType) {
            case 1:
                params.put("type", "my");
                break;
            case 2:
                params.put("type", "all");
                break;
            default:
                break;
        }
        // A null or "" keyword adds no "keyword" entry, so the request carries only token, secret,
        // page and, for filter 1 or 2, type.
        if (keyword != null && !keyword.equals("")) {
            // 关键字搜索
            params.put("keyword", keyword);
        }
        super.sendRequest("User/getEventList/", params, RequestType.GET_LISTINFO_RENMAI_ACTIVITY_NEXT);
    }

    /**
     * Always asks for page 1 and uses the type argument instead of filterType, so callers set
     * filterType themselves when later pages must match. 1 sends "my", 2 sends "all", and any
     * other value sends no type.
     */
    public void loadEvents(String keyword, int type) {
        RequestParams params = new RequestParams();

        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
                .getAuth_token_secret());
        params.put("p", 1);

        switch(type) {
            case 1:
                params.put("type", "my");
                break;
            case 2:
                params.put("type","all" );
                break;
            default:
                break;
        }

        if (keyword != null && !keyword.equals("")) {
            // 关键字搜索
            params.put("keyword", keyword);
        }
        super.sendRequest("User/getEventList/", params, RequestType.GET_LISTINFO_RENMAI_ACTIVITY_NEW);
    }

    @Override
    public void onResponse(String response, RequestType reqType) {
        try {
            resultList = ActivityParser.parseActivities(response);
            JSONObject jsonObject = new JSONObject(response);
            if (resultList.size() != 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                nowPage = data.getInt("nowPage");
                totalPages = data.getInt("totalPages");
                if (reqType == RequestType.GET_LISTINFO_RENMAI_ACTIVITY_NEW) {
                    // 对于下拉刷新，清除数据库重新加载
                    ConversationDao.clearConversations(this);
                    // After saving, resultList is reread from the store, so the handler sees the
                    // stored copy and not the parsed one.
                    ConversationDao.saveConversations(this, resultList);
                    resultList.clear();
                    resultList = ConversationDao.getConversations(this);
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(3);
                }
            } else {
                // 通知handler处理
                if (reqType == RequestType.GET_LISTINFO_RENMAI_ACTIVITY_NEW) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(3);
                }
                // An empty page shows the server's "message" text. A JSON error is reported to the
                // handler as a failure.
                AppUtils.showToastOnLooper(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(0, reqType);
        }
    }

    /**
     * The picker is started for a result with request code 0, and its choice comes back as the
     * result code in onActivityResult.
     */
    public void showTypeMenu() {
        Intent intent = new Intent(RenmaiActivity.this,
                RenmaiActivityMore.class);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
    }

    /**
     * Resets the screen to page 1, no keyword and filter "all". Clearing the search box also
     * invokes the text watcher.
     */
    public void refreshAll() {
        listView.enterRefreshing();
        currentPage = 1;
        searchKeyword = null;
        filterType = 2;
        // 输入框内容置空
        searchEdit.setText("");
        loadEvents(null, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // currentPage is reset on every return, even a cancelled one. Only codes 1 and 2 from the
        // picker clear dataList and reload, so backing out of the picker leaves the list as it
        // was. Example: code 1 sets filterType 1 and requests page 1 with type "my".
        currentPage = 1;
        // 处理返回的结果
        switch (resultCode) {
            case 1:
                listView.enterRefreshing();
                searchEdit.setText(null);
                filterType = 1;
                dataList.clear();
                loadEvents(null, 1);
                break;
            case 2:
                listView.enterRefreshing();
                searchEdit.setText(null);
                filterType = 2;
                dataList.clear();
                loadEvents(null, 2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renmai_return_btn:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.renmai_right_btn:
                showTypeMenu();
                break;
            default:
                break;
        }
    }

    /* Called when the activity is first created */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cached rows are read before any network request, and no request is sent from
        // onCreate itself.
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.renmai_list);
        this.initViews();
        this.initListeners();
        resultList = ConversationDao.getConversations(this);
        handler.sendEmptyMessage(4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-press event closes the screen. Auto-repeats from a held key, and
        // every other key, return false without calling super.
        boolean bRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (event.getRepeatCount() == 0) {
                    finish();
                    overridePendingTransition(R.anim.in_from_left,
                            R.anim.out_to_right);
                    bRet = true;
                }
            }
            break;
        }
        return bRet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty-state view is rechecked against dataList's size on every resume.
        if (dataList != null && dataList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

}
