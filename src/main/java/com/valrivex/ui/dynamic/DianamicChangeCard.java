/*
 * Shows the card exchange requests the user has received, listing cards read page by page from the
 * local store through CardService. On each resume it rereads the current page, then, if the
 * network is up, sends a GET request; onResponse parses the reply, writes it into the store and
 * rereads again. Every outcome is reported to handler20 as a numeric message code, so the list
 * view is updated by ChangeCardHandler rather than here. Scrolling to the bottom loads the next
 * page, and the title bar's right button asks for confirmation before clearing.
 */
package com.valrivex.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.Card;
import com.valrivex.db.dao2.CardService;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.ChangeCardAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态获取名片交换请求页
 */
public class DianamicChangeCard extends BaseActivity {
	LinearLayout emptyView;
	ChangeCardAdapter adapter;
	/**
	 * Holds the latest page read from CardService and is reassigned on each reload; it is a
	 * separate list from cards, which the adapter was given.
	 */
	ArrayList cardList;
	ArrayList cards;
	RTPullListView listView;
	RelativeLayout footView;
	private String tag = "DianamicChangeCard";
	/**
	 * Set when a next-page load starts; no further load begins while it is true.
	 */
	boolean loading;
	/**
	 * One-based page number passed to CardService.getCards; it only grows, by one per
	 * bottom-of-list load.
	 */
	int page = 1;
	private void parseResponse(String response) {
		try {
			responseJson = new JSONObject(response);
			responseJson.getString("message");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs bindViews to have run first, since it uses listView and adapter. The footer row is
	 * added to the list, so the list's count includes one item beyond the cards.
	 */
	private void setupViews() {
		listView.setAdapter(adapter);
		initHeadView();
		titleView.setText("名片交换");
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		moreButton.setText("清除");
		View view = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		footView = (RelativeLayout) view.findViewById(R.id.list_footview);
		listView.addFooterView(view);
		listView.setOnScrollListener(scrollListener);
	}

	private void bindViews() {
		emptyView = (LinearLayout) findViewById(R.id.chat_list_nomsg);
		listView = (RTPullListView) findViewById(R.id.rt_listview);
		
		// cards starts empty here and is the list the adapter renders.
		cards = new ArrayList();
		adapter = new ChangeCardAdapter(this, cards);
		
	}
	/**
	 * Reads the given page synchronously from the store and posts code 0 to the handler when the
	 * result is null or empty, or 4 when it has cards.
	 */
	public void loadPage(int page) {
		cardList = CardService.getCards(this, page);
		if(cardList==null||cardList.isEmpty()){
			handler20.sendEmptyMessage(0);
		}else{
			handler20.sendEmptyMessage(4);
			AppUtils.logDebug(tag, "第"+page+"页");
		}
	}
	/**
	 * Failures of the exchange request post code 2; failures of any other request type post code
	 * 3.
	 */
	@Override
	public void onError(int errorCode, RequestType type) {
		if (RequestType.NOTIFY_GETEXCHANGEREQUEST == type) {
			handler20.sendEmptyMessage(2);
		} else
			handler20.sendEmptyMessage(3);
	}

	/**
	 * Only exchange-request replies are handled. When ResponseParser returns a Card, its card list
	 * is removed from and then saved into the store before the current page is reread; when it
	 * returns null, the reply goes to parseResponse instead. Code 1 is posted in both cases, but
	 * not when the JSON cannot be parsed, since the exception skips it.
	 */
	@Override
	public void onResponse(String response, RequestType type) {
		try {
			if (RequestType.NOTIFY_GETEXCHANGEREQUEST == type) {
				responseJson = new JSONObject(response);
				Card obj = ResponseParser.parseCardList(responseJson);
				if (obj == null)
					parseResponse(response);
				else {
					CardService.removeCards(this, obj.getCards());
					CardService.saveCards(this, obj.getCards());
					cardList= CardService.getCards(this, page);
					AppUtils.logDebug(tag, "将数据存入数据库");
				}
				handler20.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the card exchange notification query with the current user's token and secret; the
	 * reply arrives in onResponse or onError tagged NOTIFY_GETEXCHANGEREQUEST.
	 */
	public void initProgressDialog() {
		RequestParams args = new RequestParams();
		args.put("token", LoginUserHolder.getCurrentUser()
				.getToken());
		args.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		args.put("notify_type", "cardExchange");
		this.sendGetRequest(AppConfig.NOTIFY_URL, args, RequestType.NOTIFY_GETEXCHANGEREQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 carries the "type" extra that DianamicChangeMore sets to 1, 2 or 3.
		switch (requestCode) {
		case 0:
			if (data != null) {
				data.getIntExtra("type", 0);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The back button finishes with a slide-to-right animation; the more button, labelled
		// clear, opens a confirm dialog handled by DianamicChangeCardDialogListener.
		case R.id.renmai_my_return_btn:
			this.finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.renmai_my_more_btn:
			ConfirmDialog dialog = new ConfirmDialog(this, new DianamicChangeCardDialogListener(this), "确定", "取消",
					true);
			dialog.setTitle("温馨提示:");
			dialog.setMessage("确定要清除所有数据吗?");
			dialog.show();
			break;
		}
	}
	/**
	 * Every status report from this activity goes through this handler as an empty message whose
	 * what field is the code.
	 */
	Handler handler20 = new ChangeCardHandler(this);
	/**
	 * On the positive button, deletes every stored card, empties cardList, refreshes the adapter
	 * and posts code 0, then dismisses the dialog taken from the view's tag and closes the
	 * activity; the negative button does nothing.
	 */
	private class ConfirmListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ConfirmDialog dialog = (ConfirmDialog) v.getTag();
			switch (v.getId()) {
			case R.id.dialog_positive_button:
				CardService.deleteAllCards(DianamicChangeCard.this);
				cardList.clear();
				adapter.notifyDataSetChanged();
				handler20.sendEmptyMessage(0);
				dialog.dismiss();
				finish();
				break;
			case R.id.dialog_nagitive_button:
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.dianamic_changecard);

		// bindViews must come before setupViews, which attaches the adapter created there.
		bindViews();
		setupViews();
		listView.onRefreshComplete();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		new MenuInflater(this);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press is consumed and finishes the activity; every
		// other key returns false without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		listView.onRefreshComplete();
		// The stored page is read before the network check, so it is reloaded whether or not the
		// request is sent.
		cardList = CardService.getCards(this, page);
		if(cardList==null||cardList.isEmpty()){
			handler20.sendEmptyMessage(1);
		}else{
			handler20.sendEmptyMessage(1);
		}
		if (AppUtils.isNetworkAvailable(context)) {
			initProgressDialog();
		} else {
			Toast.makeText(context, "请检查网络...", Toast.LENGTH_SHORT).show();
		}
	}
	
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// 当不滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// 判断滚动到底部
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					// Because the footer counts as an item, with 10 cards the count is 11 and the
					// check above passes once position 10, the footer, is visible. A load starts
					// only if the loading flag is clear and the current page still reads non-null;
					// page then advances, for example from 1 to 2, before loadPage reads it.
					if (loading == false && CardService.getCards(DianamicChangeCard.this, page)!=null) {
						loading = true;
						page += 1;
						footView.setVisibility(View.VISIBLE);
						loadPage(page);
					}

				}
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};
}
