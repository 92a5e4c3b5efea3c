/*
 * Lets the user choose which cards belong to a group. initViews reads the group id and title from
 * the extras and loads the cards sorted by group. initData then splits the cards by list position
 * into selectedCardMap (cards already in the group) and unselectedCardMap, and builds checkedMap
 * for the adapter. The add button calls initProgressDialog, which posts the selected card ids to
 * "Card/addGroupMember/" and puts every card into pendingCards. On success, onResponse updates the
 * group record with the selected count, writes pendingCards through RenmaiCardDao, clears the
 * shared maps and closes the screen. The card maps and pendingCards are public static, so other
 * classes can read and change them.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.dao2.CardGroupDao;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.ui.adapter.RenmaiCardAdapter2;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分组下名片列表
 *
 */
@SuppressLint({ "HandlerLeak", "UseSparseArrays" })
public class RenmaiCardGroupItemList extends BaseActivity {
	
	/** 组标识 **/
	public static int groupId;
	
	// This map and the other static fields outlive the screen. In the shown code the two card maps
	// are cleared when the list is set up, and pendingCards before each save.
	public static Map addedCardMap = new HashMap();
	
	public static Map removedCardMap = new HashMap();
	
	/** 选中的名片 { Key:position Value:RenmaiCard} **/
	public static Map selectedCardMap = new HashMap();
	
	/** 未选中的名片 { Key:position Value:RenmaiCard} **/
	public static Map unselectedCardMap = new HashMap();
	
	/** 名片列表信息 **/
	private List cards = new ArrayList();
	
	/** 待处理名片列表信息 **/
	public static List pendingCards = new ArrayList();
	
	/** 选中状态 { Key:position Value:是否选中} **/
	private Map checkedMap = new HashMap();
	
	/** 返回按钮 **/
	private Button returnButton;
	
	/** 添加按钮 **/
	private Button addButton;
	
	/** 列表 **/
	private ListView cardListView;
	
	/** 放本组名字 **/
	private TextView titleView8;
	
	/** 列表适配器 **/
	private RenmaiCardAdapter2 cardAdapter;
	
	/** 组名字 **/
	private String groupTitle;
	
	// This holds the number of selected cards when the request is sent; on success it is passed to
	// updateCardGroupName with the group id.
	private int cardCount;
	
	private void initViews(){
		returnButton = (Button)findViewById(R.id.renmai_card_group_return_btn);
		addButton = (Button)findViewById(R.id.renmai_card_group_add_btn);
		titleView8 = (TextView) findViewById(R.id.renmai_card_group_item_title);
		cardListView = (ListView)findViewById(R.id.renmai_card_group_item_list);
		
		Bundle bundleRet = this.getIntent().getExtras();
		if (bundleRet !=null){
			// groupId is static, so an intent without extras keeps the id from the previous
			// screen.
			groupId = bundleRet.getInt("group_id");
			groupTitle = bundleRet.getString("title");
		}
		// The cards are loaded only after groupId is known, because the sort uses it.
		cards = RenmaiCardDao.sortCardsByGroup(this, groupId);
	}
	
	private void initData(){
		progressDialog = new ProgressDialog(this);
		
		titleView8.setText("\u79fb\u52a8\u81f3\u201c" + groupTitle + "\u201d");
		// The static maps are cleared because they survive between screens; checkedMap belongs to
		// the instance and starts empty.
		selectedCardMap.clear();
		unselectedCardMap.clear();
		for(int i=0; i<cards.size(); i++) {
			// Keys are list positions. Example: with cards [A in group 3, B in group 5] and
			// groupId 3, checkedMap is {0:true, 1:false}, selectedCardMap is {0:A} and
			// unselectedCardMap is {1:B}.
			if (((RenmaiCard) cards.get(i)).getGroup() == groupId){
				checkedMap.put(i, true);
				selectedCardMap.put(i, (RenmaiCard) cards.get(i));
			}
			else{
				checkedMap.put(i, false);
				unselectedCardMap.put(i, (RenmaiCard) cards.get(i));
			}
		}
		
		cardAdapter = new RenmaiCardAdapter2(this, cards, checkedMap);
		cardListView.setAdapter(cardAdapter);
		
		returnButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}
	
	public List mapToList(Map map) 
	{ 
		List list = new ArrayList(); 
		Set set = map.keySet(); 
		// The order of the list follows the key set's iteration order, which a HashMap does not
		// fix, so it can differ from position order.
		Integer[] obj = new Integer[set.size()]; 
		
		set.toArray(obj); 
		for(int i=0;i<obj.length;i++){ 
			list.add((RenmaiCard)map.get(obj[i])); 
		} 
		return list; 
	}

	@Override
	public void onError(int error_code, RequestType requestType) {
		AppUtils.dismissSmallProgress();
	}

	@Override
	public void onResponse(String result, RequestType requestType) {
		AppUtils.dismissSmallProgress();
		// The refresh flag is set on every reply, success or not, before the reply is parsed.
		RenmaiCardGroups.needRefresh = true;
		try {
			JSONObject temp = new JSONObject(result);
			if (temp.getInt("success") == 1) {
				CardGroupDao.updateCardGroupName(this, groupId, cardCount);
				// Both selected and unselected cards are written back, because pendingCards holds
				// both once initProgressDialog has run.
				RenmaiCardDao.updateCards(this, pendingCards);
				unselectedCardMap.clear();
				selectedCardMap.clear();
				pendingCards.clear();
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				AppUtils.showToastOnLooper(this, temp.getString("message"));
			}
			else {
				AppUtils.showToastOnLooper(this, temp.getString("message"));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	public void initProgressDialog() {
		AppUtils.showSmallProgress(this, "\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e\uff01");
		
		// At first pendingCards takes only the selected cards, so cardCount and the id string
		// cover just those.
		pendingCards.clear();
		pendingCards.addAll(mapToList(selectedCardMap));
		cardCount = pendingCards.size();
		String cardsIds = "";
		// No comma is added after the last id. Example: ids 4, 9 and 12 give "4,9,12"; with
		// nothing selected, cardCount is 0 and ids is "".
		for (int i=0; i<cardCount; i++){
			if (i == cardCount-1){
				cardsIds += ((RenmaiCard) pendingCards.get(i)).getId();
			}
			else{
				cardsIds += ((RenmaiCard) pendingCards.get(i)).getId() + ",";
			}
		}
		// The unselected cards are appended only after the id string is built, so they are saved
		// on success but not sent to the server.
		pendingCards.addAll(mapToList(unselectedCardMap));
		
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("gid", groupId);
		params.put("ids", cardsIds);
		sendPostRequest("Card/addGroupMember/", params,
				RequestType.RENMAI_CARD_GROUP_ITEM_LIST);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_card_group_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.renmai_card_group_add_btn:
			initProgressDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.renmai_card_group_item_list);

		initViews();
		initData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is consumed; repeats and other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

}
