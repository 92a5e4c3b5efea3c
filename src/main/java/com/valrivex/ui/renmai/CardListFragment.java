/*
 * Shows the contact card list: a ListView whose header holds a banner of uploads still being
 * processed and a strip of new cards, plus an alphabet side bar, a floating letter overlay and a
 * search box. onActivityCreated wires these up in a fixed order. It then calls fetchContactList,
 * which shows the cards from the local database at once and starts a background request carrying
 * the saved last time. Most state is static and shared: cardList is the list the adapter is built
 * on, and refreshCardList and reloadContacts refill it in place from contactList, the local
 * snapshot. messageHandler turns message codes into calls to refreshCardList and
 * applyPendingChanges, and onResume redraws the header and reloads local data.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.bean.RenmaiCardUpload;
import com.valrivex.db.bean.RenmaiCardUploadSolve;
import com.valrivex.db.dao2.CardUploadDao;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.image.ImageLoader;
import com.valrivex.ui.adapter.RenmaiCardAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.SideBar;
import com.valrivex.web.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class CardListFragment extends ListFragment {

	// Static, like most fields here, so these belong to the class: a new fragment instance
	// overwrites the views, adapter and context kept by the previous one.
	static ListView listView;
	public static String pendingTag;
	public static SideBar sideBar;//字母栏
	public static WindowManager windowManager;//悬浮窗口
	public static TextView positionView;//显示字母对应的提示
	public static RenmaiCardAdapter cardAdapter; //名片列表的adapter
	public static Context activityContext; //当前的Activity
	// refreshCardList and reloadContacts clear and refill this same list and then notify the
	// adapter, rather than assigning a new list.
	public static List cardList =new ArrayList(); // 首页名片列表中的数据
	static List contactList = new ArrayList(); // 本地库中的名片数据
	static public LinearLayout hiddenLayout ;
	List<RenmaiCard> cardItems=new ArrayList<RenmaiCard>();
	private List handlingCards = new ArrayList(); // 处理中的名片
	List pendingCards = new ArrayList();
	List addedCards = new ArrayList();
	EditText searchBox;
	Drawable clearIcon; // 搜索框中的清除按钮的图标
	Drawable searchIcon; 

	RenmaiCard newCard = new RenmaiCard();
	List uploadList = new ArrayList();
	RenmaiCardUpload newUpload = new RenmaiCardUpload();
	List<RenmaiCardUploadSolve> uploadCards = new ArrayList<RenmaiCardUploadSolve>();

	private LinearLayout newCardLayout;
	private LinearLayout handleLayout;
	private RelativeLayout solvingLayout;

	private ImageLoader imageLoader;

	PreferenceUtil userPrefs;

	// Set by showNewCards when it adds at least one card, and cleared by onResume after it redraws
	// the processing banner.
	public static boolean cardChanged = false; //名片是否有变化
	public static boolean handlingChanged = false; //handling的cards是否有变化
	// Holds changes not yet written to the local database, under the keys "addupdate" and "del";
	// applyPendingChanges writes them and then empties the map.
	static Map<String, List<RenmaiCard>> pendingChanges = new HashMap<String, List<RenmaiCard>>();
	// Needs activityContext and listView to be set first, as onActivityCreated does. The letter
	// overlay is added as its own application window that takes neither touches nor focus, so it
	// floats over the list without blocking it. onDestroyView removes it again.
	public static void setupSideBar() {
		//设置字母提示的悬浮窗口
		windowManager = (WindowManager) ((Activity) activityContext).getSystemService(Context.WINDOW_SERVICE);
		sideBar = (SideBar)((Activity) activityContext).findViewById(R.id.sideBar);
		cardAdapter = new RenmaiCardAdapter((Activity) activityContext, cardList);
		sideBar.bindListView(listView, cardAdapter);
		positionView = (TextView) LayoutInflater.from((Activity) activityContext).inflate(R.layout.list_position, null);
		positionView.setVisibility(View.INVISIBLE);
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(positionView, lp);
		sideBar.setTextView(positionView);

		// 设置adapter
		listView.setAdapter(cardAdapter);
		listView.setOnItemClickListener(new CardListItemClickListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// searchBox must be found here, because setupSearch, called from onActivityCreated,
		// attaches its listeners to it.
		View view = inflater.inflate(R.layout.renmai_card_content_list, null);
		searchBox = (EditText) view.findViewById(R.id.mm_renmai_search);
		hiddenLayout=(LinearLayout) view.findViewById(R.id.renmai_card_hidden);
		return view;
	}

	//加载图片
	private void loadImage(ImageView img,String imgUrl){
		imageLoader.displayImage(imgUrl,img,false);		
	}
	// Rebuilds the new-card strip from the rows returned for the value 1. Each row is inserted at
	// index 0, so the strip shows the rows in reverse order. The last row is the only one with the
	// "新名片" caption and ends up on top as the strip's header: for rows A, B, C the strip reads C
	// (captioned), B, A. The row's index is its view tag, for the click listener.
	public void showNewCards(){
		newCardLayout.removeAllViews();
		cardItems.clear();
		cardItems=RenmaiCardDao.getRecentCards(activityContext, 1);
		AppUtils.logDebug("RenmaiCardContent",
				"newCardList size1111--->" + cardItems.size());
		if (cardItems.size()!=0) {
			for (int i = 0; i < cardItems.size(); i++) {
				LayoutInflater oInflater = LayoutInflater.from(activityContext);
				View view = oInflater.inflate(R.layout.renmai_card_content_item,null);
				TextView catalog = (TextView) view.findViewById(R.id.renmai_card_catalog);
				ImageView img= (ImageView) view.findViewById(R.id.renmai_card_img);
				TextView tv= (TextView) view.findViewById(R.id.renmai_card_tag);
				TextView name= (TextView) view.findViewById(R.id.renmai_card_name);
				TextView position= (TextView) view.findViewById(R.id.renmai_card_position);
				ImageView member= (ImageView) view.findViewById(R.id.renmai_card_member);
				TextView company= (TextView) view.findViewById(R.id.renmai_card_company);
				loadImage(img,((RenmaiCard) cardItems.get(i)).getBigimg() );
				name.setText(((RenmaiCard) cardItems.get(i)).getUname());
				position.setText(((RenmaiCard) cardItems.get(i)).getPosition());
				company.setText(((RenmaiCard) cardItems.get(i)).getCompany());
				member.setVisibility(View.GONE);
				catalog.setVisibility(View.GONE);
				if (i==cardItems.size()-1) {
					catalog.setVisibility(View.VISIBLE);
					catalog.setText("新名片");
				}
				view.setTag(i);
				view.setOnClickListener(new CardItemClickListener(this));
				newCardLayout.addView(view, 0);
				cardChanged = true;
			}
		}
	}

	// 获取从服务器端的人脉数据
	public void fetchContactList() {
		// 本地存在取出，不存在则显示获取中的进度条
		contactList=RenmaiCardDao.getRecentCards(activityContext, 0);
		// The progress indicator appears only when the local database has no cards. Either way,
		// the list is filled from local data before the network request starts.
		if (contactList==null||contactList.size()==0) {
			AppUtils.showSmallProgress(getActivity(), "正在获取数据，请稍后...");
		}
		refreshCardList();

		// 请求参数
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		params.put("lastTime", userPrefs.getDate());
		requestApi("Card/getContactList/", params, "GET");

	}

	// 调用接口
	public void requestApi(String url, RequestParams params, String type) {
		// Each call starts a separate thread, so calls made close together run at the same time.
		Thread codeThread = new CardFetchThread(this, url, type, params);
		codeThread.start();
	}

	// Must run after onCreateView has found searchBox. Two text watchers are attached,
	// searchWatcher and a new SearchTextWatcher, so every edit reaches both. The clear and search
	// icons are loaded into fields here.
	public void setupSearch() {
		// 添加输入框动态变化监听
		searchBox.addTextChangedListener(searchWatcher);
		searchBox.setOnTouchListener(searchTouchListener);
		Resources res = getResources();

		clearIcon = res.getDrawable(R.drawable.search_clear);
		searchIcon = res.getDrawable(R.drawable.search_bar_icon_normal);
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
	}

	// Writes whichever of the two lists are present through RenmaiCardDao and then empties the
	// map, so a later call does not write them again. It then rereads the database so the list
	// shows the outcome.
	public void applyPendingChanges() {
		if(pendingChanges!=null){
			if (pendingChanges.get("addupdate") != null) {
				RenmaiCardDao.saveCards(getActivity(),
						(List) pendingChanges.get("addupdate"));
			}
			if (pendingChanges.get("del") != null) {

				RenmaiCardDao.insertCards(getActivity(),
						(List) pendingChanges.get("del"));
			}
			pendingChanges.clear();
			reloadContacts();
		}
	}

	// Bound to the Looper of the thread that creates the fragment. CardListHandler maps the codes
	// 2, 3 and 4 to refreshCardList and applyPendingChanges.
	public Handler messageHandler = new CardListHandler(this);

	private TextWatcher searchWatcher = new SearchInputWatcher(this);
	private View.OnTouchListener searchTouchListener = new SearchClearTouchListener(this);
	
	// Copies contactList into cardList without rereading the database. It needs cardAdapter, which
	// setupSideBar creates, and a non-null contactList, because addAll rejects null.
	public void refreshCardList() {
		cardList.clear();
		cardList.addAll(contactList);
		cardAdapter.notifyDataSetChanged();
	}

	// Rereads the local database first. On a null result it returns early and leaves the shown
	// list unchanged; an empty result empties the list.
	public void reloadContacts() {
		contactList=RenmaiCardDao.getRecentCards(activityContext, 0);
		if (contactList==null) return;
		cardList.clear();
		cardList.addAll(contactList);
		cardAdapter.notifyDataSetChanged();

	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters. activityContext and listView are set before setupSideBar reads them.
		// The header layouts are found before updateSolvingBanner and showNewCards fill them.
		// setupSideBar creates cardAdapter before fetchContactList refreshes it.
		imageLoader=new ImageLoader(getActivity());
		userPrefs = new PreferenceUtil(getActivity(), "renmai_user_infos");
		activityContext = getActivity();
		listView = getListView();
		LayoutInflater inflater = ((Activity) activityContext).getLayoutInflater();
		View header = inflater.inflate(R.layout.mm_renmai_card_handle_top, null);
		solvingLayout = (RelativeLayout) header.findViewById(R.id.renmai_card_handle_top_solving);
		handleLayout=(LinearLayout) header.findViewById(R.id.mm_renmai_card_handle_top_l);
		newCardLayout=(LinearLayout) header.findViewById(R.id.renmai_card_new_head);
		updateSolvingBanner(); //显示处理中名片
		showNewCards(); //显示新名片
		// The header is added before setupSideBar sets the adapter; older ListView versions reject
		// headers added after setAdapter.
		listView.addHeaderView(header);
		solvingLayout.setOnClickListener(new OpenCardHandlingListener(this));
		setupSideBar(); //侧边栏字母导航
		setupSearch(); // 搜索框


		fetchContactList();

	}

	@Override
	public void onResume() {
		// handlingChanged is set true just before the check below, so that block runs on every
		// resume. It requests the processing notifications again, rebuilds the new-card strip and
		// reloads local contacts without a network call.
		handlingChanged = true;
		super.onResume();
		AppUtils.logDebug("RenmaiCardContent", "---> onResume()");
		// showNewCards sets cardChanged, so if onActivityCreated showed any new card, the first
		// resume redraws the banner. The showNewCards call in the block below can set it again for
		// the next resume.
		if (cardChanged) {

			AppUtils.logDebug("RenmaiCardContent", "---> isChanged -setCardSolving ");
			updateSolvingBanner();
			cardChanged = false;
		}
		if (handlingChanged) {
			AppUtils.logDebug("RenmaiCardContent", "---> isHandlingChanged -setNewCard ");
			fetchCardNotifications();//重新获取处理的名片					
			showNewCards(); //显示新名片					
			reloadContacts(); //不走获取网络，直接显示本地库的数据
			handlingChanged   = false;
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Removes the overlay window added in setupSideBar. Any exception, such as when the
			// view is no longer attached, is ignored.
			windowManager.removeView(positionView);
		} catch (Exception e) {
		}
	}

	// 填充加载处理中数据
	public void updateSolvingBanner() {
		// Collects the uploads for the values 0 and 2, in that order; each DAO query runs twice,
		// once for the null check and once for the data. The banner is hidden when there are none.
		// Otherwise it shows up to three thumbnails, and the total only from three uploads on:
		// with five uploads it shows the first three thumbnails and "5".
		handlingCards.clear();
		if (null != CardUploadDao.getCardUploads(getActivity(), 0)) {
			handlingCards =CardUploadDao.getCardUploads(getActivity(), 0);
		}
		if (null != CardUploadDao.getCardUploads(getActivity(), 2)) {
			handlingCards.addAll(CardUploadDao.getCardUploads(getActivity(), 2));
		}
		if (handlingCards.size()==0) {
			handleLayout.setVisibility(View.GONE);
		} else {
			handleLayout.setVisibility(View.VISIBLE);
			ImageView img1 = (ImageView) solvingLayout.findViewById(R.id.mm_renmai_card_handle_img1);
			ImageView img2 = (ImageView) solvingLayout.findViewById(R.id.mm_renmai_card_handle_img2);
			ImageView img3 = (ImageView) solvingLayout.findViewById(R.id.mm_renmai_card_handle_img3);
			TextView number = (TextView) solvingLayout.findViewById(R.id.mm_renmai_card_handle_num);
			loadImage(img1,((RenmaiCardUpload) handlingCards.get(0)).getMobile_thumb() );
			if (handlingCards.size() == 1) {
				img2.setVisibility(View.GONE);
				img3.setVisibility(View.GONE);
				number.setVisibility(View.GONE);
			} else if (handlingCards.size() == 2) {
				img2.setVisibility(View.VISIBLE);
				loadImage(img2,((RenmaiCardUpload) handlingCards.get(1)).getMobile_thumb() );
				img3.setVisibility(View.GONE);
				number.setVisibility(View.GONE);
			} else {
				img2.setVisibility(View.VISIBLE);
				img3.setVisibility(View.VISIBLE);
				loadImage(img2,((RenmaiCardUpload) handlingCards.get(1)).getMobile_thumb() );
				loadImage(img3,((RenmaiCardUpload) handlingCards.get(2)).getMobile_thumb() );
				number.setVisibility(View.VISIBLE);
				number.setText(handlingCards.size()+"");
			}
		}
	}

	// 获取名片处理的推送列表
	public void fetchCardNotifications() {
		// Asks for the push list of type "cardDispos". requestNotifyApi runs it on a new
		// CardUploadThread on each call.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("notify_type", "cardDispos");
		requestNotifyApi("Notify/getPushList/", params, "GET");

	}
	// 调用接口
	public void requestNotifyApi(String url, RequestParams params, String type) {
		Thread codeThread = new CardUploadThread(this, url, type, params);
		codeThread.start();
	}


}
