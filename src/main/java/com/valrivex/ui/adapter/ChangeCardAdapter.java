/*
 * Binds a list of Card requests into rows and drives three row actions. Exchange and blacklist
 * clicks send a POST with the current user's token, secret and the card's uid, and show a small
 * progress indicator. ChangeCardCallback or AddBlacklistCallback then dismisses the indicator and
 * calls back into the matching handle method here. Ignore deletes the card locally without a
 * request. After the list or a card changes, a message to ChangeCardHandler calls
 * notifyDataSetChanged: what 0 only refreshes, and what 1 also shows a toast.
 */
package com.valrivex.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.Card;
import com.valrivex.db.dao2.CardService;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCardAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	private ArrayList cards;
	/**
	 * Passed as the last argument of the ImageLoader.display call in loadImage. It starts false
	 * and only setBusy changes it.
	 */
	private boolean bigImage;
	Context context;
	private ImageLoader imageLoader;
	private ProgressDialog pd;
	private String TAG = "DianamicChangeCardAdapter";
	/**
	 * Created during construction with the no-argument Handler constructor, so its messages run on
	 * the looper of the thread that builds the adapter.
	 */
	Handler handler = new ChangeCardHandler(this);
	int clickedPosition;

	public ChangeCardAdapter(Context context, ArrayList cards) {
		this.context = context;
		this.cards = cards;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
	}

	/**
	 * Always returns null. The card is removed and the list refreshed only when success is 1 and
	 * deleteCard returns 1. A missing or null success key does nothing, and parse errors are only
	 * printed.
	 */
	String handleAddBlackResponse(String response, Card card) {
		try {
			JSONObject jObject = new JSONObject(response);
			if (jObject.has("success") && !jObject.isNull("success")) {
				// getInt throws JSONException for a value that is neither a number nor a numeric
				// string, and that ends in the catch below.
				int success = jObject.getInt("success");
				if (success == 1) {
					if (CardService.deleteCard(context, card) == 1) {
						// The Object overload of remove drops the first element equal to card,
						// unlike ignoreCard, which removes by index.
						cards.remove(card);
						// Message 0 only refreshes, so the success toast is shown here.
						handler.sendEmptyMessage(0);
						AppUtils.showToastOnLooper(context, "加入黑名单成功");
					} else
						AppUtils.showToastOnLooper(context, "加入黑名单失败");
				} else {
					AppUtils.showToastOnLooper(context, "加入黑名单失败");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The card is read by index only to get its uid. The callback keeps the same index and
	 * resolves the card again when the reply arrives.
	 */
	private void addToBlacklist(int position) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("uid", ((Card) cards.get(position)).getUid());

		RequestDispatcher.startRequest(AppConfig.addBlacklistUrl, params,
				"POST", new AddBlacklistCallback(this, position));
		pd = new ProgressDialog(context);
		// The callback dismisses this indicator on both the response and the error path.
		AppUtils.showSmallProgress(context, "");
	}

	private void loadImage(ImageView avatarImage, String uri) {
		// Clearing the image first keeps a recycled row from showing the previous card's avatar
		// until display sets the new one.
		avatarImage.setImageResource(0);
		if (!bigImage) {
			imageLoader.display(uri, avatarImage, false);
		} else {
			imageLoader.display(uri, avatarImage, true);
		}
	}

	/**
	 * @return isfriend的值 1表示已换，0表示没换
	 */
	final String handleChangeCardResponse(String response, Card card) {
		try {
			JSONObject jObject = new JSONObject(response);
			AppUtils.logDebug(TAG, jObject.toString() + "aaaaaaaaaaaaaaaa");
			if (jObject.has("success") && !jObject.isNull("success")) {
				int success = jObject.getInt("success");
				if (success == 1) {
					AppUtils.logDebug(TAG, success + "");
					// getJSONObject throws if data is missing or not an object, which ends in the
					// catch and returns null. Example: {"success":1,"data":{"isfriend":"1"}} sets
					// the card to "1", refreshes it as an exchanged row, saves it and returns "1".
					JSONObject jb = jObject.getJSONObject("data");
					if (jb.has("isfriend") && !jb.isNull("isfriend")) {
						String isfriend = jb.getString("isfriend");
						AppUtils.logDebug(TAG, isfriend);
						// The in-memory card is changed before the refresh message, so getView
						// sees the new isfriend. The database update follows, and its result is
						// only logged.
						card.setIsfriend(isfriend);
						handler.sendEmptyMessage(0);
						int result = CardService.updateCard(context, card);
						AppUtils.logDebug(TAG, result + "");
						return isfriend;
					}
				} else {
					// A success other than 1 shows the server's message as a toast if one is
					// present, and null is returned either way.
					if (jObject.has("message") && !jObject.isNull("message")) {
						String errorMsg = jObject.getString("message");
						AppUtils.showToastOnLooper(context, errorMsg);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes only locally and sends no request. A deleteCard result other than 1 leaves the row
	 * in place and shows nothing.
	 */
	private void ignoreCard(int position) {
		if (CardService.deleteCard(context, (Card) cards.get(position)) == 1) {
			// An int argument removes by index, and removal happens only when deleteCard returns 1.
			cards.remove(position);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Same request shape as addToBlacklist, sent to the exchange URL. ChangeCardCallback applies
	 * the reply through handleChangeCardResponse.
	 */
	private void changeCard(int position) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("uid", ((Card) cards.get(position)).getUid());

		RequestDispatcher.startRequest(AppConfig.changeCardUrl, params, "POST",
				new ChangeCardCallback(this, position));
		pd = new ProgressDialog(context);
		AppUtils.showSmallProgress(context, "正在交换");
	}

	/**
	 * Stores the flag that loadImage reads. It affects rows bound after the call.
	 */
	public void setBusy(boolean bigImage) {
		this.bigImage = bigImage;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id changes when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChangeCardHolder holder;
		// A new row is inflated and its child views are cached in a holder once. A recycled row
		// takes its holder back from the tag.
		if (null == convertView) {
			holder = new ChangeCardHolder();
			convertView = inflater.inflate(R.layout.dinamic_changecard_item,
					null);
			holder.buttonsLayout = (LinearLayout) convertView
					.findViewById(R.id.changecard_buttons);
			holder.sendMessageLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_sendmessage);
			holder.cardLayout = (RelativeLayout) convertView
					.findViewById(R.id.changecard_ll);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.dianamic_changecard_item_tvtime);
			holder.notifyText = (TextView) convertView
					.findViewById(R.id.dianamic_changecard_item_tvnoti);
			holder.notifyLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_notifycation);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name_changecard_dinamic);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.iv_changecard_dinamic);
			holder.positionText = (TextView) convertView
					.findViewById(R.id.tv_position_changecard_dinamic);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status_changecard);
			holder.companyText = (TextView) convertView
					.findViewById(R.id.dianamic_changecard_item_com);
			holder.changeText = (TextView) convertView
					.findViewById(R.id.dianamic_changecard_item_btchange);
			holder.ignoreText = (TextView) convertView
					.findViewById(R.id.dianamic_changecard_item_ignore);
			holder.sendMsgText = (TextView) convertView
					.findViewById(R.id.changecard_sendmsg);
			holder.addBlackText = (TextView) convertView
					.findViewById(R.id.dianamic_changecard_item_addblack);

			convertView.setTag(holder);
		} else {
			holder = (ChangeCardHolder) convertView.getTag();
		}
		Card card = (Card) cards.get(position);
		String time = AppUtils.formatTimestamp(card.getCtime());
		System.out.println(time);
		holder.timeText.setText("---" + time + "---");
		holder.nameText.setText(card.getUname());
		String cardPosition = card.getPosition();
		String notify = card.getMessage();
		// A null or empty message hides the notice with INVISIBLE, which keeps its space. The
		// exchanged branch below overrides this.
		if (notify == null || "".equals(notify))
			holder.notifyText.setVisibility(View.INVISIBLE);
		else
			holder.notifyText.setVisibility(View.VISIBLE);

		// Only an empty string hides the position. A null position leaves the view visible with
		// its text set to null.
		if ("".equals(cardPosition)) {
			holder.positionText.setVisibility(View.GONE);
		} else {
			holder.positionText.setVisibility(View.VISIBLE);
			holder.positionText.setText(card.getPosition());
		}

		holder.companyText.setText(card.getCompany());
		loadImage(holder.avatarImage, card.getBigimg());
		// Default status for pending requests, overwritten when isfriend is "1".
		holder.statusText.setText("请求把你加入我的商业人脉");
		holder.changeText.setOnClickListener(this);
		holder.ignoreText.setOnClickListener(this);
		holder.addBlackText.setOnClickListener(this);
		holder.sendMsgText.setOnClickListener(this);
		// The three action buttons carry the row index, which onClick casts back to Integer.
		holder.changeText.setTag(position);
		holder.ignoreText.setTag(position);
		holder.addBlackText.setTag(position);

		String isfriend = card.getIsfriend();
		AppUtils.logDebug(TAG, isfriend);
		// Only the exact string "1" counts as exchanged. null, "0" or any other value shows the
		// action buttons.
		if ("1".equals(isfriend)) {
			holder.buttonsLayout.setVisibility(View.GONE);
			holder.sendMsgText.setVisibility(View.VISIBLE);
			holder.sendMsgText.setOnClickListener(this);
			// The send-message button carries the Card itself instead of an index. It is GONE in
			// the other branch, so clicks on it only occur when this tag was set.
			holder.sendMsgText.setTag(card);
			holder.statusText.setText("和你交换名片成功");
			holder.notifyLayout.setVisibility(View.GONE);
			holder.notifyText.setVisibility(View.INVISIBLE);
			holder.sendMessageLayout.setVisibility(View.VISIBLE);
		} else {

			// Both branches set the visibility of each layout and of sendMsgText, so a recycled
			// row never keeps the other state's layout.
			holder.notifyText.setText(card.getMessage());
			holder.notifyLayout.setVisibility(View.VISIBLE);
			holder.buttonsLayout.setVisibility(View.VISIBLE);
			holder.sendMsgText.setVisibility(View.GONE);
			holder.sendMessageLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onClick(View view) {
		// Dispatches row actions by view id. The first three cases read the Integer index tag, and
		// the last reads the Card tag.
		switch (view.getId()) {
		// 交换名片
		case R.id.dianamic_changecard_item_btchange:
			clickedPosition = (Integer) view.getTag();
			changeCard(clickedPosition);
			break;
		// 忽略
		case R.id.dianamic_changecard_item_ignore:
			clickedPosition = (Integer) view.getTag();
			ignoreCard(clickedPosition);
			break;
		// 加入黑名单
		case R.id.dianamic_changecard_item_addblack:
			clickedPosition = (Integer) view.getTag();
			addToBlacklist(clickedPosition);
			break;
		// 发消息
		case R.id.changecard_sendmsg:
			Card card = (Card) view.getTag();
			Bundle data = new Bundle();
			// The uid is turned into a string by concatenation because the bundle stores it with
			// putString.
			data.putString("fromUid", card.getUid() + "");
			data.putString("fromName", card.getUname());
			data.putString("fromImage", card.getBigimg());
			AppUtils.logDebug(TAG, card.getUname());
			AppUtils.logDebug(TAG, card.getBigimg());
			AppUtils.startActivityWithBundle(context, ChatMainActivity.class,
					data);
			break;
		default:
			break;
		}
	}

}
