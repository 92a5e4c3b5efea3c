/*
 * Binds a list of HuoDong activities to rows. Each row shows a title, a hot marker, a time range,
 * an address, up to three participant avatars, a participant count and a status button. Tapping
 * the button posts the activity id and its current status code to the status URL.
 * ActivityJoinCallback then updates that same HuoDong and sends ActivityHandler a message, which
 * makes getView run again. getView stores the row's holder in a field that updateStatus reads, so
 * updateStatus is only valid inside getView, after that field has been set.
 */
package com.valrivex.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.valrivex.db.bean.Memeber;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.ui.login.LoginUserHolder;

import java.util.ArrayList;

public class ActivityRenmaiAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Package-visible because ActivityJoinCallback logs under the same tag.
	 */
	String logTag = "ActivityRenmaiAdapter";
	/**
	 * Holder of the row currently being bound; every getView call overwrites it, and updateStatus
	 * reads it.
	 */
	private  ActivityViewHolder holder;
	private LayoutInflater inflater;
	Context context;
	private ArrayList joinAvatars;
	/**
	 * Passed as the third argument to ImageLoader.display in loadAvatar; it affects only rows
	 * bound after setCircle is called.
	 */
	private boolean circle;
	private ImageLoader imageLoader;
	/**
	 * Owned by the caller and read live by getCount, with each element cast to HuoDong in getView.
	 */
	private ArrayList items;
	private ListView listView;
	private ProgressDialog progressDialog;
	/**
	 * Created while the adapter is constructed; ActivityJoinCallback posts what 0 here to trigger
	 * a refresh.
	 */
	Handler handler = new ActivityHandler(this);

	public ActivityRenmaiAdapter(Context context, ArrayList items,
			ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
	}

	public void setCircle(boolean circle) {
		this.circle = circle;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new ActivityViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_pengyou_item,
					null);

			holder.backgroundLayout = (LinearLayout) convertView
					.findViewById(R.id.huodong_bg_ll);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_activity_item_title);
			holder.hotView = (ImageView) convertView
					.findViewById(R.id.tv_activity_item_ding);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_activity_time);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_activity_address);

			holder.checkinView = (ImageView) convertView
					.findViewById(R.id.tv_acti_item_qiandao_);
			holder.joinIv1 = (ImageView) convertView
					.findViewById(R.id.huodong_joint_iv1);
			holder.joinIv2 = (ImageView) convertView
					.findViewById(R.id.huodong_joint_iv2);
			holder.joinIv3 = (ImageView) convertView
					.findViewById(R.id.huodong_joint_iv3);
			holder.joinCountView = (TextView) convertView
					.findViewById(R.id.huodong_joint_count);

			joinAvatars = new ArrayList();
			joinAvatars.add(holder.joinIv1);
			joinAvatars.add(holder.joinIv2);
			joinAvatars.add(holder.joinIv3);

			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		final HuoDong huoDong = (HuoDong) items.get(position);
		// Cleared first because a recycled row may still show the previous activity's hot icon;
		// only an isHot value of "1" sets it again.
		holder.hotView.setImageResource(0);
		holder.titleView.setText(huoDong.getTitle());

		if ("1".equals(huoDong.getIsHot())) {
			holder.hotView.setVisibility(View.VISIBLE);
			holder.hotView.setImageResource(R.drawable.ding2x);
		}
		holder.timeView.setText(huoDong.getsTime() + "~" + huoDong.geteTime());
		holder.addressView.setText(huoDong.getAddress());
		ArrayList memebers = huoDong.getMemebers();
		// The member list must be non-null, since size() is called on it.
		AppUtils.logDebug(logTag, "memebers" + memebers.size());
		// 参加人数
		String joinCount = huoDong.getJoinCount();
		holder.joinCountView.setText(joinCount);
		// One to three members fill that many avatar slots in order and hide the rest; zero
		// members, or more than three, hide all three slots (for example, four members show no
		// avatars).
		if (memebers.size() == 1) {
			Memeber m1 = (Memeber) memebers.get(0);
			loadAvatar(holder.joinIv1, m1.getPhoto());
			holder.joinIv1.setVisibility(View.VISIBLE);
			holder.joinIv2.setImageBitmap(null);
			holder.joinIv3.setImageBitmap(null);
			holder.joinIv2.setVisibility(View.GONE);
			holder.joinIv3.setVisibility(View.GONE);
		} else if (memebers.size() == 2) {
			Memeber m1 = (Memeber) memebers.get(0);
			Memeber m2 = (Memeber) memebers.get(1);
			loadAvatar(holder.joinIv1, m1.getPhoto());
			loadAvatar(holder.joinIv2, m2.getPhoto());
			holder.joinIv3.setImageBitmap(null);
			holder.joinIv3.setVisibility(View.GONE);
			holder.joinIv1.setVisibility(View.VISIBLE);
			holder.joinIv2.setVisibility(View.VISIBLE);
		} else if (memebers.size() == 3) {
			Memeber m1 = (Memeber) memebers.get(0);
			Memeber m2 = (Memeber) memebers.get(1);
			Memeber m3 = (Memeber) memebers.get(2);
			loadAvatar(holder.joinIv1, m1.getPhoto());
			loadAvatar(holder.joinIv2, m2.getPhoto());
			loadAvatar(holder.joinIv3, m3.getPhoto());
			holder.joinIv1.setVisibility(View.VISIBLE);
			holder.joinIv2.setVisibility(View.VISIBLE);
			holder.joinIv3.setVisibility(View.VISIBLE);
		} else {
			holder.joinIv1.setImageBitmap(null);
			holder.joinIv2.setImageBitmap(null);
			holder.joinIv3.setImageBitmap(null);
			holder.joinIv1.setVisibility(View.GONE);
			holder.joinIv2.setVisibility(View.GONE);
			holder.joinIv3.setVisibility(View.GONE);
		}

		String statusCode = huoDong.getStatus_number();
		AppUtils.logDebug(logTag, statusCode);
		// The button is one fifth of the row background's current width, for example 500 px gives
		// 100 px. Before the row is laid out, the list's width is used instead.
		int reqWidth = holder.backgroundLayout.getWidth() / 5;
		if (reqWidth == 0) {
			reqWidth = parent.getWidth() / 5;
		}

		holder.checkinView.setLayoutParams(new LinearLayout.LayoutParams(reqWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Must come after holder is assigned above, because updateStatus works on the holder
		// field.
		updateStatus(huoDong, statusCode);

		System.out.println("convertview" + convertView);

		return convertView;
	}

	/**
	 * 加载头像
	 * 
	 * @param imageView
	 * @param url
	 */
	private void loadAvatar(ImageView imageView, String url) {
		AppUtils.logDebug(logTag, url);
		// Only non-empty URLs ending in ".jpg" are loaded. For example, "a.png", "" or null all
		// get the default avatar; the null case reaches the else branch without an exception
		// because "".equals(null) is false.
		if (!"".equals(url) && url != null && url.endsWith(".jpg")) {
			if (circle) {
				imageLoader.display(url, imageView, true);
			} else {
				imageLoader.display(url, imageView, false);
			}
		} else {
			imageView.setImageResource(R.drawable.default_avatar);

			AppUtils.logDebug(logTag, "-------------");
		}
	}

	/**
	 * 响应参加活动 点击事件
	 * 
	 * @param huoDong
	 */
	private void joinActivity(HuoDong huoDong) {
		// The request carries the user's token and secret, the activity id, and the activity's
		// current status code as "code"; ActivityJoinCallback handles the reply.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("id", huoDong.getId());
		params.put("code", huoDong.getStatus_number());
		// The callback dismisses the small progress indicator shown just below on both its success
		// and error paths.
		RequestDispatcher.startRequest(AppConfig.ACTIVITY_STATUS_URL, params, "POST",
				new ActivityJoinCallback(this, huoDong));
		progressDialog = new ProgressDialog(context);
		AppUtils.showSmallProgress(context, "正在登陆");
	}

	/**
	 * 更新按钮状态
	 * 
	 * @param huoDong
	 * @param statusCode
	 */
	private void updateStatus(HuoDong huoDong, String statusCode) {
		
		// Set on every bind; onClick picks the action by view id and reads the HuoDong from the
		// tag.
		holder.checkinView.setOnClickListener(this);
		// Codes 100, 103 and 105 make the button unclickable, and every other code makes it
		// clickable; this is reset on each bind because rows are recycled.
		if("103".equals(huoDong.getStatus_number())||"100".equals(huoDong.getStatus_number())||"105".equals(huoDong.getStatus_number())){
			holder.checkinView.setClickable(false);
		}else{
			holder.checkinView.setClickable(true);
		}
		// statusCode must not be null, or equals throws. The tag read by onClick is set on every
		// bind.
		if(!statusCode.equals("")){
			System.out.println(statusCode);
			holder.checkinView.setVisibility(View.VISIBLE);
			holder.checkinView.setImageResource(0);
		}
		if (huoDong != null) {
			holder.checkinView.setTag(huoDong);
		}

		// 按状态码选择按钮图片
		if ("100".equals(statusCode)) {
			holder.checkinView.setImageResource(R.drawable.hd_js_2x);
		} else if ("101".equals(statusCode)) {
			// 当前用户未参加活动
			holder.checkinView.setImageResource(R.drawable.hd_bm_2x);
		} else if ("102".equals(statusCode)) {
			// 当前用户已参加活动
			holder.checkinView.setImageResource(R.drawable.hd_bcj_2x);
		} else if ("104".equals(statusCode)) {
			holder.checkinView.setImageResource(R.drawable.hd_qd_2x);
		} else if ("105".equals(statusCode)) {
			holder.checkinView.setImageResource(R.drawable.hd_isover);
		} else if ("103".equals(statusCode)) {
			holder.checkinView.setImageResource(R.drawable.hd_jx_2x);
		} else if ("0".equals(statusCode)) {
			// INVISIBLE rather than GONE, so the row keeps the button's space.
			holder.checkinView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the status button is handled; its tag is the HuoDong set in updateStatus.
		switch (v.getId()) {
		case R.id.tv_acti_item_qiandao_:
			HuoDong h = (HuoDong) v.getTag();
			joinActivity(h);
			break;

		default:
			break;
		}
	}

}
