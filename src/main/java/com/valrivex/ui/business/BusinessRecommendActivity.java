/*
 * Shows the VIP business list backed by a local cache. On start it downloads everything with
 * lastTime 0 when the cache is empty; otherwise it shows the cached first page and asks the server
 * only for changes since the stored lastTime. Each non-empty list response is merged into the
 * local store through BusinessService.syncBusinesses, the server's ctime is saved as the next
 * lastTime, and the first page is reloaded from the DAO. Results and failures reach the UI as
 * handler11 codes 3 to 7, with rows carried in pageData. An optional keyWords extra triggers a
 * keyword search on the same request type.
 */
package com.valrivex.ui.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.dao.BusinessInfoDao;
import com.valrivex.db.dao2.BusinessService;
import com.valrivex.parser.BusinessParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * dataList backs the adapter, while pageData holds the latest loaded batch, set just before each
 * handler message.
 */
public class BusinessRecommendActivity extends BaseActivity {
	/**
	 * 推荐商机界面
	 */
	RTPullListView listView;
	BusinessRecommendAdapter adapter;
	List dataList = new ArrayList();
	List pageData = new ArrayList();
	LinearLayout noDataLayout;
	TextView noDataText;
	int page = 1;
	Boolean loading = false;
	AbsListView.OnScrollListener scrollListener = new RecommendScrollListener(this);
	private BusinessInfoDao businessDao;
	/**
	 * Ceiling of cached rows over ten, recomputed after each sync; static, so shared by instances.
	 */
	private static int totalPages;
	
	/**
	 * Posted 3 after a local page load, 4 for an empty server reply, 5 when the first page is
	 * ready, 6 when a list request fails and 7 for other failures.
	 */
	public Handler handler11 = new RecommendHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContext(getParent());
        setContentView(R.layout.business_recommend);
        initListView();
        setListeners();
        searchFromIntent();

        businessDao = new BusinessInfoDao(getApplicationContext());//本地数据库操作对象
        listView.startRefreshing();
        // Reads cached businesses under key "0", the same key syncBusinesses writes in onResponse;
        // empty means nothing is stored yet.
        pageData = (ArrayList)BusinessService.getBusinesses(getApplicationContext(), "0");
        if(pageData.size()==0){//无缓存
		AppUtils.logDebug("NBA", "无缓存");
		initProgressDialog();
		}else{
			AppUtils.logDebug("NBA", "有缓存");
			SharedPreferences time = getSharedPreferences("VipTime",Context.MODE_PRIVATE);  
	    	// Defaults to 0 when absent, the same value initProgressDialog sends for a first load.
	    	Long lastTime1 = time.getLong("lastTime", 0);
			AppUtils.logDebug("NBA", "lastTime取出 = "+lastTime1);
			// Shows the cached first page at once, before the server refresh that follows.
			pageData = businessDao.findPage(1, 0);
			handler11.sendEmptyMessage(5);
			loadBusinessByTime(lastTime1);//向服务器端获取数据
		}
	}
	
	private void searchFromIntent() {
		String keyword = getKeywords();
        if (keyword != null) {
            loadBusinessByKeyword(keyword);//以关键词搜索
	}
    }

    private String getKeywords() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return null;

        return extras.getString("keyWords");
    }

    private void initListView() {
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        listView = (RTPullListView) findViewById(R.id.business_recommend_list);
        listView.setOnItemClickListener(new RecommendNavigateListener(this));

        adapter = new BusinessRecommendAdapter(this, dataList);
        listView.setAdapter(adapter);
      	listView.setOnScrollListener(scrollListener);
	}
    
    private void setListeners() {
        listView.setonRefreshListener(new RecommendRefreshListener(this));
        // A ListView keeps one item-click listener, so this replaces the RecommendNavigateListener
        // set in initListView.
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
	}

	public void loadLocalPage(int page,int pageSize){
		// Builds a new DAO for each call and posts 3 with the page in pageData.
		pageData = new BusinessInfoDao(getApplicationContext()).findPage(page, pageSize);
		AppUtils.logDebug("test", "下一页的数据 = "+pageData.size());
		handler11.sendEmptyMessage(3);
	}

	@Override
	public void onError(int errorCode, RequestType type) {
		AppUtils.logDebug("BaseActivity",  "--" + type);
		if(type == RequestType.BUSINESS_GETBUSINESSLIST)
			handler11.sendEmptyMessage(6);
		else
			handler11.sendEmptyMessage(7);
	}
	
	
	public void loadBusinessByTime(Long lastTime1){
        RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("type", "vip");
		// Asks only for records changed since this stamp.
		params.put("lastTime", lastTime1.longValue());
		sendGetRequest(AppConfig.URL_BUSINESS_LIST, params, RequestType.BUSINESS_GETBUSINESSLIST);
    }
    
	public void loadBusinessByKeyword(String keyword){
        RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("type", "vip");
		params.put("p", 1);
		 // A null or empty keyword is left out, leaving a plain page-1 list request.
		 if(keyword!=null && !keyword.equals(""))
		  params.put("keyword", keyword);
        	 sendGetRequest(AppConfig.URL_BUSINESS_LIST, params, RequestType.BUSINESS_GETBUSINESSLIST);

    }

	@Override
	public void onResponse(String response, RequestType type) {
		// Parsed before the type check, so pageData is overwritten for every response.
		pageData = BusinessParser.parse(response).getBusinessList();
		if(type == RequestType.BUSINESS_GETBUSINESSLIST && pageData.size()!=0) {
			List dealMineAndRecDataCache = BusinessService.syncBusinesses(getApplicationContext(), pageData, "0");
			// Ceiling division by a page size of 10: 23 cached rows give 3 pages, 20 give 2.
			totalPages = (dealMineAndRecDataCache.size() + 9) / 10;
			AppUtils.logDebug("NBA", "总页数 = "+totalPages);
			AppUtils.logDebug("NBA", "处理后dealMineAndRecDataCache.size = "+dealMineAndRecDataCache.size());
		try {
			JSONObject dataObject = new JSONObject(
					response);
			String lastTimenew = dataObject.getString("ctime");
			SharedPreferences preferences = getSharedPreferences("VipTime",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			//存入键值对
			AppUtils.logDebug("NBA", "lastTime更新存入秒值 = "+lastTimenew);
			// The server's ctime becomes the next incremental stamp; ftime records the sync time
			// in device milliseconds.
			editor.putLong("lastTime", Long.valueOf(lastTimenew));
			editor.putLong("ftime", System.currentTimeMillis());
			//提交
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
			// The downloaded batch is dropped in favour of the merged first page from the DAO.
			pageData.clear();
		  	pageData = businessDao.findPage(1, 0);
		  	AppUtils.logDebug("test", "infoscacher = "+pageData.size());
		handler11.sendEmptyMessage(5);
		}else if(type == RequestType.BUSINESS_GETBUSINESSLIST && pageData.size()==0){
		// The server returned no rows.
		handler11.sendEmptyMessage(4);
		}
        }
    
	
    /**
     * Sends lastTime 0 to request the full list; onCreate calls it only when the cache is empty.
     */
    public void initProgressDialog() {
    	
    	RequestParams params = new RequestParams();
    	params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("type", "vip");
		params.put("lastTime", 0);
		sendGetRequest(AppConfig.URL_BUSINESS_LIST, params, RequestType.BUSINESS_GETBUSINESSLIST);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
			return true;
		}
		return false;
	}

}
