package com.valrivex.app;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.android.connection.data.ServiceHost;
import com.valrivex.parser.CommentView;

import java.util.List;

/**
 * Endpoint paths, log tags and the state the screens share.
 */
public class AppConfig {
	/**
	 * The one setting: relative paths and every host the code names (chat service included) are
	 * sent to this server (HttpClient.toServer). Tests and the start set it or the property.
	 */
	public static String serverUrl = System.getProperty("server.url", "http://127.0.0.1:8080/");
	public static int xmppPort = Integer.getInteger("xmpp.port", 5222);
	public static final String JID_SUFFIX = "@im.local";
	public static final String TAG = "renmai", tag = TAG, LOG_TAG = TAG;

	public static final String CONTACT_LIST_URL = "Card/getContactList/";
	public static final String commentUrl = "Comment/getCommentList/";
	public static final String URL_ACCOUNT_GET_RSS_USER_KEY = "Account/getRssUserKey/";
	public static final String RSS_BUSINESS_KEY_PATH = "Account/getRssBusinessKey/";
	public static final String addBlacklistUrl = "Friend/addBlack/";
	public static final String changeCardUrl = "Friend/doExchange/";
	public static final String NOTIFY_URL = "Notify/getExchangeRequest/";
	public static final String URL_NOTIFY_GET_RSS_USER_LIST = "Notify/getRssUserList/";
	public static final String RSS_BUSINESS_LIST_PATH = "Notify/getRssBusinessList/";
	public static final String URL_NOTIFY_GET_MAINTAIN_USER = "Notify/getMaintainUser/";
	public static final String GET_MY_VISITED_URL = "Notify/getMyVisited/";
	public static final String GET_VISITORS_URL = "Notify/getVisitors/";
	public static final String BUSINESS_LIST_URL = "Business/getBusinessList/", URL_BUSINESS_LIST = BUSINESS_LIST_URL;
	public static final String BUSINESS_DETAIL_URL = "Business/getBusinessDetail/";
	public static final String BUSINESS_PTOP_LIST_URL = "Business/getBusinessPtopList/";
	public static final String BUSINESS_DELETE_URL = "Business/deleteBusiness/";
	public static final String BUSINESS_RECOMMEND_URL = "Business/recommendToFriend/";
	public static final String BUSINESS_VALIDATE_URL = "Business/validateBusiness/";
	public static final String REPORT_URL = "Public/report/";
	public static final String EVENT_API = "Event/getAll/", eventUrl = EVENT_API;
	public static final String EVENT_URL = "Event/getMyFriendEvent/", friendEventUrl = EVENT_URL;
	public static final String MY_EVENT_URL = "Event/getMyEvent/", myEventUrl = MY_EVENT_URL;
	public static final String eventDetailUrl = "Event/getEventDetail/";
	public static final String inviteUrl = "Event/doEventInvite/";
	public static final String actionUrl = "Event/doEventAction/", submitUrl = actionUrl, ACTIVITY_STATUS_URL = actionUrl;
	public static final String uploadImageUrl = "Event/uploadEventImg/";
	public static final String areaUrl = "Public/getArea/";
	public static final String AD_URL = "Public/getAd/", PUBLIC_URL = AD_URL, PUBLIC_API = AD_URL, GET_AD_URL = AD_URL;

	/** Written by RenmaiApp.onCreate. */
	public static Context appContext;
	public static Activity currentActivity, friendsActivity, friendsDetail;
	public static List dynamicList, friendsDynamics, secondaryDynamicList;
	public static BaseAdapter dynamicAdapter, friendsAdapter, secondaryDynamicAdapter;
	public static CommentView commentView, sharedCommentView;
	public static boolean commentRefresh;
	public static ServiceHost serviceHost;
}
