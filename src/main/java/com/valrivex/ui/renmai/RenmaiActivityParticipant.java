/*
 * Shows the people who joined one event, with a header card holding the event's title, join count
 * and start time taken from the launching intent's extras. onCreate builds the views, reads the
 * extras and at once requests page 1. Later pages go through loadParticipants. Both requests hit
 * the same endpoint with the event id, and onResponse or onError post handler code 5 for the first
 * page and 3 for any other. Tapping the header card opens the event detail screen.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.parser.RenmaiUserParser;
import com.valrivex.ui.adapter.UserCardAdapter;
import com.valrivex.ui.huodong.HuoDongDetailActivity;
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
public class RenmaiActivityParticipant extends BaseActivity {
	/**
	 * The adapter is bound to dataList, while resultList is replaced by each reply with just that
	 * page's parsed users.
	 */
	List dataList = new ArrayList(); //人脉列表
	List resultList = new ArrayList();
	/**
	 * currentPage starts at 1 and nothing here changes it. nowPage and totalPages come only from a
	 * non-empty reply's data object.
	 */
	int currentPage = 1; //当前页码
	int nowPage; //当前页
	int totalPages; //总共页数
	
	public Handler handler = new ParticipantHandler(this);

	private Button returnButton; //返回按钮
	private LinearLayout rightButton;//添加
	private TextView titleView; //标题栏
	UserCardAdapter adapter; //好友列表适配器
	RTPullListView1 listView; //人脉列表
	private RelativeLayout topLayout; //顶部活动信息
	private TextView titleText; //活动名称
	private TextView joinCountText; //参与人数
	private TextView timeText; //开始时间
	/**
	 * These four are copied from the intent extras in initData. Without extras, eventId stays 0
	 * and the two strings stay null.
	 */
	private int eventId; //活动id
	private String eventTitle; //活动名称
	private int joinCount; //参与人数
	private String startTime; //开始时间
    
    /**
     * 初始化界面布局
     */
    public void initViews() {
        returnButton = (Button) super.findViewById(R.id.renmai_return_btn);
        rightButton = (LinearLayout) super.findViewById(R.id.renmai_right_btn);
        listView = (RTPullListView1) super.findViewById(R.id.renmai_vip_list);
        titleView = (TextView) super.findViewById(R.id.renmai_title);
        
        /**活动顶部-start**/
        View topView = getLayoutInflater().inflate(R.layout.mm_renmai_activity_top,null);
        topLayout = (RelativeLayout)topView.findViewById(R.id.renmai_activity_top); //活动顶部整个
        titleText = (TextView) topView.findViewById(R.id.activity_renmai_list_item_title); //活动名称
        joinCountText = (TextView) topView.findViewById(R.id.activity_renmai_join_number); //参与人数
        timeText = (TextView) topView.findViewById(R.id.activity_renmai_time); //开始时间
        listView.addHeaderView(topView,null,true);
        
        listView.setFooterDividersEnabled(false);
        /**活动顶部-end**/
    }
    
    /**
     * 初始化数据
     */
    public void initData() {
        Bundle param = getIntent().getExtras();
        // Missing extras are tolerated and the field defaults are shown. For example, an absent
        // "joincount" gives 0, displayed as "0人参与".
        if (param != null) {
        	eventId = param.getInt("id");
        	eventTitle = param.getString("title");
        	joinCount = param.getInt("joincount");
        	startTime = param.getString("sTime");
        }
    	
    	titleView.setText("参与者列表");
    	titleText.setText(eventTitle);
    	joinCountText.setText(joinCount+"人参与");
    	timeText.setText(startTime);
    	
        returnButton.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        // The right-hand button of the shared list layout is hidden on this screen.
        rightButton.setVisibility(View.GONE);
        
        listView.setonRefreshListener(new ParticipantPagingListener(this)); //分页加载监听器
        listView.setOnItemClickListener(new ParticipantItemClickListener(this)); //Item点击监听器
        adapter = new UserCardAdapter(this, dataList);
        listView.setAdapter(adapter);
    }
    
    /**
     * Fetches a later page with the NEXT type, so the reply is not handled as a first page.
     * Example: p = 2 with eventId 15 asks Event/getEventUser/ for eid 15, page 2.
     */
    public void loadParticipants(int p) {
        RequestParams params = new RequestParams();
        
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        params.put("p", p);
        params.put("eid", eventId);
        
        super.sendRequest("Event/getEventUser/", params, RequestType.GET_LISTINFO_RENMAI_PARTICIPANT_NEXT);
    }
    
    @Override
    public void onError(int errorCode, RequestType reqType) {
    	//查询失败，发送消息
    	 if (reqType == RequestType.GET_LISTINFO_RENMAI_PARTICIPANT_NEW) {
    		 handler.sendEmptyMessage(5);
         } else {
        	 handler.sendEmptyMessage(3);
         }
    }

    @Override
    public void onResponse(String response, RequestType reqType) {
        // Page numbers are read only when the list is non-empty, and an empty list shows the
        // reply's "message" text instead. Any JSON error is logged and passed to onError with code
        // 0.
        try {
        	resultList = RenmaiUserParser.parseRenmaiUsers(response);
            JSONObject jsonObject = new JSONObject(response);
            if (resultList.size() != 0) {
            	JSONObject data = jsonObject.getJSONObject("data");
            	nowPage = data.getInt("nowPage");
                totalPages = data.getInt("totalPages");
           
                //通知handler处理
            	if (reqType == RequestType.GET_LISTINFO_RENMAI_PARTICIPANT_NEW) {
            		handler.sendEmptyMessage(5);
                }else {
                    handler.sendEmptyMessage(3);
                }
            } else {
            	//通知handler处理
            	if (reqType == RequestType.GET_LISTINFO_RENMAI_PARTICIPANT_NEW) {
            		handler.sendEmptyMessage(5);
                }else {
                    handler.sendEmptyMessage(3);
                }
            	AppUtils.showToastOnLooper(RenmaiActivityParticipant.this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(0, reqType);
        }

    }

    /**
     * eventId is used twice: as the intent extra "eid" and as the id of a fresh HuoDong, with no
     * other fields set, stored as the app's current event.
     */
    public void openEventDetail() {
    	Intent intent = new Intent(RenmaiActivityParticipant.this, HuoDongDetailActivity.class);
        intent.putExtra("eid", eventId);
        // The detail writes its join result into the current event, which the event lists set.
        HuoDong huoDong = new HuoDong();
        huoDong.setId(eventId);
        ((RenmaiApp) getApplication()).setCurrentHuoDong(huoDong);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    /**
     * Builds the same request as loadParticipants(1) except for the NEW request type, and it calls
     * enterRefreshing on the list first.
     */
    public void refreshParticipants() {
    	listView.enterRefreshing();
        RequestParams params = new RequestParams();
        
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        params.put("p", 1);
        params.put("eid", eventId);
        
        super.sendRequest("Event/getEventUser/", params, RequestType.GET_LISTINFO_RENMAI_PARTICIPANT_NEW);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renmai_return_btn:
            	finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.renmai_activity_top:
            	openEventDetail();
                break;
                
            default:
            	break;
        }
    }

    /* Called when the activity is first created */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The first page is requested straight away, and nothing is read from local storage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_list);
        this.initViews();
        this.initData();
        this.refreshParticipants();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        switch (keyCode) {
            // Only a non-repeated back press closes the screen. Other keys and held-key repeats
            // return false.
            case KeyEvent.KEYCODE_BACK: {
                if (event.getRepeatCount() == 0) {
                   finish();
                   overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    bRet = true;
                }
            }
            break;
        }
        return bRet;
    }

}
