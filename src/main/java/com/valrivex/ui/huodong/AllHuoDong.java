/*
 * A screen that lists events from the event API. It has a search header, a pull-to-refresh list
 * and an optional ad banner. Each onResume sends either an unfiltered request or a city-filtered
 * request, plus an ad request. onResponse parses each reply into the shared fields resultHuoDongs,
 * cityHuoDongs or advert, then posts a numbered message to handler44. Unfiltered results are first
 * stored through ActivityService under the "all" type and read back from there. The helper handler
 * and listener classes are built with this activity, so they share its fields such as keyword,
 * page and cityId.
 */
package com.valrivex.ui.huodong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.Adv;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.dao2.ActivityService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.ActivityAdapter;
import com.valrivex.ui.business.BusinessActivity;
import com.valrivex.ui.dynamic.DiaBusinessSchool;
import com.valrivex.ui.group.GroupRecommendActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AllHuoDong extends BaseActivity {
    String keyword;
    LinearLayout hiddenLayout;
    boolean hasMore;
    /**
     * First page number. initProgressDialog resets it to 1, and requestNextPage receives the page
     * to fetch.
     */
    int page = 1;

    /**
     * Read from the "id" intent extra and defaults to 0. A value of 0 means no city filter, so
     * loading goes through requestByIds instead of requestByCity.
     */
    private int cityId;
    private ImageView advImage, advCloseButton;
    private ImageLoader imageLoader;
    /**
     * Null until a PUBLIC_GETAD reply parses. openAdv and showAdv both check for null before using
     * it.
     */
    private Adv advert;

    private String TAG5 = "AllHuoDong";
    RTPullListView listView;
    ArrayList listData;
    ArrayList resultHuoDongs;
    ArrayList cachedHuoDongs;
    ArrayList cityHuoDongs;
    EditText searchEdit;
    ActivityAdapter adapter;
    FrameLayout advLayout;

    /**
     * Type tag stamped on cached events, and the key used to read and delete them in
     * ActivityService.
     */
    private final String allType = "all";
    private final int typeOne = 1, typeTwo = 2, typeThree = 3;

    /**
     * Receives the codes this class posts: 0, 1, 3, 4, 5, 6, 7 and 8.
     */
    private Handler handler44 = new AllHuoDongHandler(this);

    /**
     * An empty module opens the ad URL with ACTION_VIEW. The module checks below still run
     * afterwards, but none of them match an empty string.
     */
    private void openAdv(Adv adv) {
        if (adv != null) {
            String module = adv.getModule();
            if ("".equals(module)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(adv.getUrl());
                intent.setData(content_url);
                startActivity(intent);
            }
            // Each known module opens its screen with clear-top. "user" matches but does nothing,
            // and unknown modules are ignored.
            if ("event".equals(module)) {
                AppUtils.startActivityClearTop(this, DiaBusinessSchool.class);
            } else if ("business".equals(module)) {
                AppUtils.startActivityClearTop(this, BusinessActivity.class);
            } else if ("group".equals(module)) {
                AppUtils.startActivityClearTop(this, GroupRecommendActivity.class);
            } else if ("user".equals(module)) {

            }
        }
    }

    /**
     * Always asks for page 1, sending "NA" for an empty keyword or empty ids. Any non-null
     * keyword, even "", selects EVENT_HUODONG_KEYWORD. For example, keyword "" sends keyword=NA
     * with the keyword request type, while a null keyword sends EVENT_GETALL.
     */
    private void requestByIds(String strIds) {
        listView.prepareForRefresh();
        RequestParams params = new RequestParams();
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder
                .getCurrentUser().getAuth_token_secret());
        params.put("p", 1);

        if (keyword != null && !"".equals(keyword))
            params.put("keyword", keyword);
        else
            params.put("keyword", "NA");

        // The equals call comes first, but "".equals(null) returns false, so the order does not
        // throw.
        if ("".equals(strIds) || strIds == null) {
            params.put("idArr", "NA");
        } else {
            params.put("idArr", strIds);
        }
        if (keyword != null)
            sendGetRequest(AppConfig.EVENT_API, params, RequestType.EVENT_HUODONG_KEYWORD);
        else
            sendGetRequest(AppConfig.EVENT_API, params, RequestType.EVENT_GETALL);
    }

    /**
     * Replaces the cached "all" events with the new list. When the cache is empty, the calling
     * thread sleeps 3000 ms before saving. Otherwise the old rows are deleted first so entries do
     * not pile up.
     */
    private void cacheHuoDongs(ArrayList<HuoDong> parseResponse,
                               String allType2) {
        setHuoDongType(parseResponse, allType2);

        try {
            ArrayList originalHuoDongs = ActivityService
                    .getActivities(AllHuoDong.this, allType);
            if (originalHuoDongs == null || originalHuoDongs.isEmpty()) {
                Thread.currentThread().sleep(3000);
                ActivityService.saveActivities(AllHuoDong.this, parseResponse);
            } else {
                ActivityService.deleteActivities(AllHuoDong.this,
                        originalHuoDongs);
                ActivityService.saveActivities(AllHuoDong.this, parseResponse);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * With cityId 0 the key argument is ignored, and requestByIds reads the keyword field instead.
     */
    void loadHuoDongs(int cityId, String key) {
        if (cityId == 0) {
            requestByIds("");
        } else {
            requestByCity(cityId, key);
        }
    }

    /**
     * Posts code 4 and shows the server message as a toast only if the list is empty, so existing
     * rows are not covered. If the JSON has no "message", the exception skips both steps.
     */
    private void showErrorMessage(String json) {
        try {
            responseJson = new JSONObject(json);
            String msg = responseJson.getString("message");
            handler44.sendEmptyMessage(4);
            if (adapter.getCount() == 0) {
                AppUtils.showToastOnLooper(this, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setHuoDongType(ArrayList<HuoDong> parseResponse,
                               String allType2) {
        for (HuoDong huodong : parseResponse) {
            huodong.setType(allType2);
        }
    }

    private void bindListeners() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        advImage.setOnClickListener(this);
        advCloseButton.setOnClickListener(this);
        listView
                .setonRefreshListener(new AllHuoDongRefreshListener(this));

        searchEdit.setOnKeyListener(new AllHuoDongKeyListener(this));
    }

    /**
     * Sends cityId "NA" for 0, although loadHuoDongs only calls this with a non-zero id.
     */
    private void requestByCity(int id, String keyword) {
        listView.prepareForRefresh();
        RequestParams params = new RequestParams();
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder
                .getCurrentUser().getAuth_token_secret());
        params.put("p", 1);

        if (keyword != null && !"".equals(keyword))
            params.put("keyword", keyword);
        else
            params.put("keyword", "NA");

        if (id == 0) {
            params.put("cityId", "NA");
        } else {
            params.put("cityId", id);
        }
        sendGetRequest(AppConfig.EVENT_API, params, RequestType.EVENT_GETHUODONGRENLATIVECITY);
    }

    /**
     * Must run before bindListeners. The header is added here, and the adapter is set afterwards
     * in bindListeners. Because of the header, position 0 of the list is the search row, not an
     * event.
     */
    private void initViews() {
        hiddenLayout = (LinearLayout) findViewById(R.id.activity_hidden);
        listView = (RTPullListView) findViewById(R.id.rt_listview);
        listData = new ArrayList(); // data of the listview

        adapter = new ActivityAdapter(AllHuoDong.this, listData,
                listView);

        // init image loader
        imageLoader = new ImageLoader(this);

        View view = getLayoutInflater().inflate(
                R.layout.activity_renmai_search, null);
        searchEdit = (EditText) view.findViewById(R.id.mm_renmai_search);
        listView.addHeaderView(view);
        advImage = (ImageView) view.findViewById(R.id.huodong_adv);
        advCloseButton = (ImageView) view.findViewById(R.id.huodong_adv_cancel);
        advLayout = (FrameLayout) view.findViewById(R.id.huodong_ll_adv);

        AllHuoDongScrollListener onScrollListener = new AllHuoDongScrollListener(this);
        listView.setOnScrollListener(onScrollListener);
    }

    /**
     * Requests the ad of type "g_index". The reply arrives in onResponse as PUBLIC_GETAD.
     */
    private void requestAdv() {
        RequestParams params = new RequestParams();
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder
                .getCurrentUser().getAuth_token_secret());
        params.put("type", "g_index");
        sendGetRequest(AppConfig.PUBLIC_API, params,
                RequestType.PUBLIC_GETAD);
    }

    /**
     * Called for code 3 after an ad parses. The banner stays hidden if advert is null.
     */
    final void showAdv() {
        if (advert != null) {
            imageLoader.displayImage(advert.getImgUrl(),
                    advImage, false);
            advLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every failed request, whatever its type, posts code 4.
     */
    @Override
    public void onError(int statusCode, RequestType messageCode) {
        handler44.sendEmptyMessage(4);
    }

    /**
     * Uses the cityId field rather than a parameter, so next pages keep the screen's city filter.
     */
    public void requestNextPage(int pageNum, String keyword) {
        RequestParams params = new RequestParams();
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder
                .getCurrentUser().getAuth_token_secret());
        params.put("p", pageNum);

        if (keyword != null && !keyword.equals(""))
            params.put("keyword", keyword);
        else
            params.put("keyword", "NA");

        if (cityId == 0) {
            params.put("cityId", "NA");
        } else {
            params.put("cityId", cityId);
        }
        sendGetRequest(AppConfig.EVENT_API, params, RequestType.EVENT_GETALL_NEXT);
    }

    @Override
    public void onResponse(String response, RequestType messageCode) {

        try {
            // The parsed list is cached, then the same list object is cleared. resultHuoDongs is
            // then reassigned from ActivityService, so code 0 sees the stored rows rather than the
            // raw reply.
            if (RequestType.EVENT_GETALL == messageCode) {
                responseJson = new JSONObject(response);
                resultHuoDongs = HuoDongParser
                        .parseHuoDongList(responseJson);
                if (resultHuoDongs == null) {
                    showErrorMessage(response);
                } else {
                    cacheHuoDongs(resultHuoDongs, allType);
                    resultHuoDongs.clear();
                    resultHuoDongs = ActivityService.getActivities(
                            AllHuoDong.this, allType);
                    handler44.sendEmptyMessage(0);
                }
            } else if (RequestType.EVENT_GETALL_NEXT == messageCode) {
                responseJson = new JSONObject(response);
                resultHuoDongs = HuoDongParser
                        .parseHuoDongList(responseJson);
                // Code 1 is posted even when parsing returned null.
                handler44.sendEmptyMessage(1);
            } else if (RequestType.EVENT_GETHUODONGRENLATIVECITY == messageCode) {
                responseJson = new JSONObject(response);
                cityHuoDongs = HuoDongParser
                        .parseHuoDongList(responseJson);
                handler44.sendEmptyMessage(7);
            } else if (RequestType.PUBLIC_GETAD == messageCode) {
                // A failed ad parse posts the error message code 4 and then code 6.
                advert = ResponseParser.parseAdv(response);
                if (advert == null) {
                    showErrorMessage(response);
                    handler44.sendEmptyMessage(6);
                } else {
                    System.out.println("adv" + advert);
                    handler44.sendEmptyMessage(3);
                }
            } else if (RequestType.EVENT_HUODONG_KEYWORD == messageCode) {
                responseJson = new JSONObject(response);
                resultHuoDongs = HuoDongParser
                        .parseHuoDongList(responseJson);
                handler44.sendEmptyMessage(8);
            }
        } catch (JSONException e) {

            // Malformed JSON is only printed and no code is posted, so the list stays in its
            // refreshing state.
            e.printStackTrace();
        }
    }

    /**
     * Clears the search, so with cityId 0 keyword is null and requestByIds sends EVENT_GETALL.
     */
    public void initProgressDialog() {
        page = 1;
        keyword = null;
        searchEdit.setText("");
        loadHuoDongs(cityId, "");
    }

    @Override
    public void onClick(View item) {
        super.onClick(item);
        switch (item.getId()) {
            case R.id.huodong_adv:
                openAdv(advert);
                break;
            case R.id.huodong_adv_cancel:
                advLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * cityId is read after views are bound. Requests only start in onResume, which follows
     * onCreate, so the filter is already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
        initViews();
        bindListeners();
        Intent intent = getIntent();
        if (intent != null) {
            cityId = intent.getIntExtra("id", 0);
        }
    }

    /**
     * Tapping the search header returns null here and is ignored. The event goes to the detail
     * screen both as the "eid" extra and as the application's current event, with type 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final HuoDong huoDong = (HuoDong) listView
                .getItemAtPosition(position);
        if (huoDong == null) {
            return;
        }
        int id2 = huoDong.getId();
        Log.i(TAG5, new StringBuilder(String.valueOf(id2)).toString());
        Intent intent = new Intent(this, HuoDongDetailActivity.class);
        intent.putExtra("eid", id2);
        RenmaiApp app = (RenmaiApp) getApplication();
        app.setHuoDongType(typeOne);
        app.setCurrentHuoDong(huoDong);
        startActivity(intent);
    }

    /**
     * The refresh indicator is prepared before any request is sent.
     */
    @Override
    protected void onResume() {
        listView.prepareForRefresh();
        super.onResume();
        // Unfiltered mode shows cached rows first with code 5 when there are any, then always
        // refetches. Filtered mode keeps the current keyword.
        if (cityId == 0) {
            cachedHuoDongs = ActivityService.getActivities(AllHuoDong.this,
                    allType);

            System.out.println("cacheHuoDongs:" + cachedHuoDongs);
            if (cachedHuoDongs == null || cachedHuoDongs.size() <= 0) {

                requestByIds("");
            } else {
                handler44.sendEmptyMessage(5);
                requestByIds("");
            }
        } else {
            loadHuoDongs(cityId, keyword);
        }
        requestAdv();
    }
}
