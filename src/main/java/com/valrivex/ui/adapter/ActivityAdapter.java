/*
 * Binds a list of HuoDong items to rows that show a title, a hot pin, a time range, an address, a
 * sign-up status icon and two counts, and handles taps on each row's address and status icons.
 * getView fills the shared holder field and then calls updateStatusIcon, which reads that same
 * field, so the status icon is right only when it is updated inside getView for the current row.
 * Taps reach onClick with the item stored in the view's tag. The address icon opens the map screen
 * with the item's address, and the status icon posts a sign-up request with the current user's
 * credentials and the item's status code.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaiDuMapActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

import java.util.ArrayList;

/**
 * Acts as both the adapter and the click listener for every row's address and status icons, so
 * onClick tells the two apart by view id.
 */
public class ActivityAdapter extends BaseAdapter implements View.OnClickListener {
	

	private ListView listView;
	
	private LayoutInflater inflater;

	/**
	 * Shared with the caller, not copied; clear() empties this same list, and the caller must call
	 * notifyDataSetChanged afterwards so the list redraws.
	 */
	private ArrayList<HuoDong> items;
	
	Activity activity;

	private boolean enabled;

	private ProgressDialog progressDialog;
	
	private ImageLoader imageLoader;

	/**
	 * The item behind the most recently tapped icon, read from that view's tag.
	 */
	HuoDong selectedActivity;
	
	String TAG ="ActivityRenmaiAdapter";
	
	 Handler handler = new DynamicMessageHandler(this);

      
	public ActivityAdapter(Activity activity, 
			ArrayList<HuoDong> items, 
			ListView listView) {
		super();
		this.activity = activity;

		this.items = items;
		this.listView = listView;
		inflater = LayoutInflater.from(activity);
		imageLoader = new ImageLoader(activity);
	}

	

	public void clear() {
		items.clear();
	}

	public void setScrolling(boolean b) {
		this.enabled = b;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rebound for each row in getView and read by updateStatusIcon, so both must run on the same
	 * row in that order.
	 */
	private FriendsItemHolder holder = null;

	/**
	 * A recycled row takes its holder from the tag, so findViewById runs only once, when a row is
	 * first inflated.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new FriendsItemHolder();
			convertView = inflater.inflate(R.layout.activity_item, null);
			holder.deleteText = (TextView) convertView
					.findViewById(R.id.tv_activity_item_title);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.huodong_bg_item_ll);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.tv_activity_item_ding);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.huodong_address_iv);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.tv_activity_time);
			holder.favorCount = (TextView) convertView
					.findViewById(R.id.tv_activity_address);
			holder.image = (ImageView) convertView
					.findViewById(R.id.tv_acti_item_qiandao);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_acti_jointcount);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_acti_item_actipcount);
			convertView.setTag(holder);

		} else {
			holder = (FriendsItemHolder) convertView.getTag();

		}
		HuoDong hd = (HuoDong) items.get(position);
		holder.deleteText.setText(hd.getTitle());
		// Clears the pin image first so that a recycled row from a hot item does not keep the pin
		// when it shows a non-hot item.
		holder.icon.setImageResource(0);
		//置顶
		if ("1".equals(hd.getIsHot())) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.ding2x);
		}
		// The tag carries the item so that onClick knows which row's address was tapped.
		holder.avatar.setTag(hd);
		holder.avatar.setOnClickListener(this);
		// Shows the start and end times joined by "~".
		holder.commentCount.setText(hd.getsTime()+"~"+hd.geteTime());
		holder.favorCount.setText(hd.getAddress());

		String status_number = hd.getStatus_number();
		AppUtils.logDebug(TAG, status_number);

		// Gives the status icon a fifth of the list's width, which is known even before a new row
		// is laid out. For example, a 500 px list gives a 100 px icon.
		int width = parent.getWidth()/5;
		holder.image.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

		updateStatusIcon(hd,status_number);

		holder.nameText.setText(hd.getJoinCount());
		holder.timeText.setText(hd.getAttentionCount());
		System.out.println("convertview"+convertView);
		AppUtils.logDebug(TAG, "convertView");
		return convertView;
	}

	/**更新报名状态图标*/
	private void updateStatusIcon(HuoDong hd, String status_number) {
		// Codes "100", "103" and "105" make the icon unclickable; any other code, including an
		// unknown one, lets a tap send submitSignUp.
		holder.image.setOnClickListener(this);
		if ("103".equals(hd.getStatus_number())
				|| "100".equals(hd.getStatus_number())
				|| "105".equals(hd.getStatus_number()))
			holder.image.setClickable(false);
		else
			holder.image.setClickable(true);
		// status_number must not be null. A non-empty code shows the icon, blanks it and tags it
		// with the item, while an empty code leaves a recycled row's old visibility, image and tag
		// in place.
		if (!status_number.equals("")) {
			System.out.println(status_number);
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageResource(0);
			if (hd != null)
				holder.image.setTag(hd);
		}
		// Each code from "100" to "105" picks its own drawable, and "0" hides the icon but keeps
		// its space. For example, "101" shows hd_bm_2x and stays clickable, while "105" shows
		// hd_isover and is not.
		if ("100".equals(status_number)) {
			holder.image.setImageResource(R.drawable.hd_js_2x);

		} else if ("101".equals(status_number)) {
			holder.image.setImageResource(R.drawable.hd_bm_2x);
		} else if ("102".equals(status_number)) {
			holder.image.setImageResource(R.drawable.hd_bcj_2x);

		} else if ("103".equals(status_number)) {
			holder.image.setImageResource(R.drawable.hd_jx_2x);

		} else if ("104".equals(status_number)) {
			holder.image.setImageResource(R.drawable.hd_qd_2x);
		} else if ("105".equals(status_number)) {
			holder.image.setImageResource(R.drawable.hd_isover);

		} else if ("0".equals(status_number)) {
			holder.image.setVisibility(View.INVISIBLE);
		}
	}

	
	//打开地图
	private void openMap(HuoDong hd) {
		// The map screen receives the address under the bundle key "key".
		Bundle bundle = new Bundle();
		bundle.putString("key", hd.getAddress());
		AppUtils.startActivityWithBundle(activity, BaiDuMapActivity.class, bundle);
	}

	//提交报名请求
	private void submitSignUp(HuoDong hd) {
		// Uses the current user directly, so a user must be logged in. The server gets the item's
		// id and its current status code, and HuoDongCallback receives both this adapter and the
		// item.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("id", hd.getId());
		params.put("code", hd.getStatus_number());
		RequestDispatcher.startRequest(AppConfig.submitUrl, params, "POST", new HuoDongCallback(this,hd));
		progressDialog = new ProgressDialog(activity);
		AppUtils.showSmallProgress(activity, "正在提交");
	}



	@Override
	public void onClick(View v) {
		
		// Both icons carry the item as their tag, so the cast to HuoDong holds for either id.
		switch (v.getId()) {
		case R.id.huodong_address_iv:
			selectedActivity = (HuoDong) v.getTag();
			openMap(selectedActivity);
			break;
		case R.id.tv_acti_item_qiandao:

			selectedActivity = (HuoDong) v.getTag();
			submitSignUp(selectedActivity);

			break;

		}
	}

}
