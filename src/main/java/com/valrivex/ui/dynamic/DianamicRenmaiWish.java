/*
 * Shows people the user should get in touch with, as wish cards. Each onResume requests the list
 * with the current user's token and secret. onResponse checks the success flag and hands handler25
 * either the parsed wishes (what 1) or the server message (what 0). showWishes clears both
 * containers and rebuilds them, placing birthday wishes and all other wishes in separate
 * containers. Each card's button carries its Wish as a tag for onClick.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.Wish;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DianamicRenmaiWish extends BaseActivity {

	LinearLayout birthContainer;
	private LinearLayout elseContainer;
	private LayoutInflater inflater;
	TextView birthCountView;
	
	private ImageLoader imageLoader;
	
	private TextView wishButton;
	
	/**
	 * Inflates the second card layout without a parent, fills in the title and content, tags the
	 * button with its Wish and appends the card at full width to elseContainer.
	 */
	private void addOtherWish(Wish wish) {

		LinearLayout child2 = (LinearLayout) inflater.inflate(R.layout.dianamic_renmaiwish_item2, null);
		ImageView renmaiwish_item2_iv = (ImageView) child2.findViewById(R.id.dianamic_renmaiwish_item2_iv);
		TextView renmaiwish_item2_noti = (TextView) child2.findViewById(R.id.dianamic_renmaiwish_item2_noti);
		TextView renmaiwish_item2_content = (TextView) child2.findViewById(R.id.dianamic_renmaiwish_item2_content);
		TextView renmaiwish_item2_bt = (TextView) child2.findViewById(R.id.dianamic_renmaiwish_item2_bt);
		
		renmaiwish_item2_noti.setText(wish.getTitle());
		renmaiwish_item2_content.setText(wish.getContent());
		renmaiwish_item2_bt.setOnClickListener(this);
		renmaiwish_item2_bt.setTag(wish);
		elseContainer.addView(child2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * wishes and every wish type must be non-null, because both are dereferenced without checks.
	 */
	void showWishes(ArrayList<Wish> wishes) {
		birthContainer.removeAllViews();
		elseContainer.removeAllViews();
		for (int i = 0; i < wishes.size(); i++) {
			Wish wish = wishes.get(i);
			// A type containing "过生日" goes to the birthday container, and every other type goes to
			// elseContainer. Earlier rows are removed before the new ones are appended.
			if (wish.getType().contains("过生日")) {
				addBirthWish(wish);
			} else {
				addOtherWish(wish);
			}
		}
	}

	/**
	 * Receives what 1 with an ArrayList of Wish, or what 0 with a message String, from onResponse.
	 */
	private Handler handler25 = new DianamicRenmaiWishHandler(this);

	@Override
	public void onError(int errorCode, RequestType type) {

	}

	@Override
	public void onResponse(String result, RequestType type) {

		try {
			responseJson = new JSONObject(result);
			// A reply without a usable "success" field is ignored and sends no message.
			if (!responseJson.has("success") || responseJson.isNull("success")) {
				return;
			}
			// Only a value of 1 counts as success; for example "success":0 goes to the message
			// branch.
			boolean success = responseJson.getInt("success") == 1;
			if (success) {
				// A successful reply of any other request type posts nothing.
				if (RequestType.NOTIFY_GETMAINTAINUSER == type) {

					ArrayList<Wish> wishes = ResponseParser.parseWishList(responseJson);
					System.out.println(""+wishes);

					Message msg = handler25.obtainMessage();
					msg.what = 1;
					msg.obj = wishes;
					handler25.sendMessage(msg);
				}
			} else{
				// A failed reply without a message also posts nothing.
				if(responseJson.has("message") && !responseJson.isNull("message")){
					String message = responseJson.getString("message");
					
					Message msg = handler25.obtainMessage();
					msg.what = 0;
					msg.obj = message;
					handler25.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same construction as addOtherWish, but uses the first card layout and birthContainer.
	 */
	private void addBirthWish(Wish wish) {
		LinearLayout child1 = (LinearLayout) inflater.inflate(R.layout.dianamic_renmaiwish_item1, null);
		ImageView renmaiwish_item1_iv = (ImageView) child1.findViewById(R.id.dianamic_renmaiwish_item1_iv);
		TextView renmaiwish_item1_noti = (TextView) child1.findViewById(R.id.dianamic_renmaiwish_item1_noti);
		TextView renmaiwish_item1_content = (TextView) child1.findViewById(R.id.dianamic_renmaiwish_item1_content);
		TextView renmaiwish_item1_bt = (TextView) child1.findViewById(R.id.dianamic_renmaiwish_item1_bt);
		
		renmaiwish_item1_noti.setText(wish.getTitle());
		renmaiwish_item1_content.setText(wish.getContent());
		renmaiwish_item1_bt.setOnClickListener(this);
		renmaiwish_item1_bt.setTag(wish);
		birthContainer.addView(child1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private void bindViews() {
		birthContainer = (LinearLayout) findViewById(R.id.dianamic_wishes_container_birth);
		elseContainer = (LinearLayout) findViewById(R.id.dianamic_wishes_container_else);
		
		birthCountView = (TextView) findViewById(R.id.dianamic_renmaiwish_birthcount);
		wishButton = (TextView) findViewById(R.id.dianamic_renmaiwish_bt);
		
		inflater = LayoutInflater.from(this);
		// Loading the images needs this activity as context.
		imageLoader = new ImageLoader(this);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.dianamic_renmaiwish_item1_bt:
			// Only buttons on birthday cards match this case; their Wish comes back from the tag
			// set in addBirthWish.
			Wish wish = (Wish) v.getTag();
			
			break;
		default:
			break;
		}
		// The base class handles the click after the id switch.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianamic_renmai_wishies);
		
		bindViews();
		initProgressDialog();
	}

	private void initProgressDialog() {
		wishButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		//请求需要联系的人
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		requestParams.put("last_time", "1357185883");
		// Sent on every resume, so the cards are rebuilt whenever the screen comes back.
		sendGetRequest(AppConfig.URL_NOTIFY_GET_MAINTAIN_USER, requestParams, RequestType.NOTIFY_GETMAINTAINUSER);
	}
}
