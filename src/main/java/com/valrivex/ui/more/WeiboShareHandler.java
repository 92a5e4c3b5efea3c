/*
 * Handles server replies for the Weibo share screen, comparing msg.what with the activity's
 * msgFailed, msgParamLoaded, msgSinaBound and msgQqBound codes. A failure shows msg.obj as text.
 * Loaded parameters store the six login values through putUserInfo and both bind flags in
 * userPrefs. Each bind result updates one flag and shows a success toast. Every non-failure path
 * that parses without error ends with refreshBindButtons, so the buttons follow the stored flags.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboShareHandler extends Handler {
	final WeiboShareActivity activity;

	WeiboShareHandler (WeiboShareActivity activity) { this.activity = activity; }

	@Override
	public void handleMessage (Message msg) {
		// userPrefs is created here when missing, under the renmai_user_infos name, so the
		// setSinaBind and setQqBind calls below always have an object.
		if (activity.userPrefs == null) {
			activity.userPrefs = new PreferenceUtil(activity.getApplicationContext(), "renmai_user_infos");
		}
		// The codes are read from the activity rather than being constants, so they are compared
		// in an if-else chain.
		int code = msg.what;
		Object object = msg.obj;

		if (code == activity.msgFailed) {
			// String.valueOf turns a null obj into the text "null" instead of throwing.
			String responseMsg = String.valueOf(object); // 输出返回json信息, 或连接错误
			activity.showToast(responseMsg);

		} else if (code == activity.msgParamLoaded) {
			// A null object is ignored. getString throws JSONException for any missing key, and
			// all six reads come before the first write. So one missing key stores nothing: no
			// login values, no bind flags and no button refresh.
			JSONObject json = (JSONObject) object; // 获取json返回对象
			if (null != json) {
				try {
					// 新浪微博登陆参数
					String appKeySina = json.getString("app_key_sina");
					String appSecretSina = json.getString("app_secret_sina");
					String redirectUrlSina = json.getString("redirect_url_sina");
					// 腾讯微博登陆参数
					String appKeyQq = json.getString("app_key_qq");
					String appSecretQq = json.getString("app_secret_qq");
					String redirectUrlQq = json.getString("redirect_url_qq");

					// Values that fail isNotBlank are not written, so an earlier stored value for
					// that key stays.
					if (activity.isNotBlank(appKeySina)) activity.putUserInfo("app_key_sina", appKeySina);
					if (activity.isNotBlank(appSecretSina)) activity.putUserInfo("app_secret_sina", appSecretSina);
					if (activity.isNotBlank(redirectUrlSina)) activity.putUserInfo("redirect_url_sina", redirectUrlSina);
					if (activity.isNotBlank(appKeyQq)) activity.putUserInfo("app_key_qq", appKeyQq);
					if (activity.isNotBlank(appSecretQq)) activity.putUserInfo("app_secret_qq", appSecretQq);
					if (activity.isNotBlank(redirectUrlQq)) activity.putUserInfo("redirect_url_qq", redirectUrlQq);

					String isSinaBind = json.getString("flag_bind_weibo_sina"); // 获取绑定信息
					String isQqBind = json.getString("flag_bind_weibo_qq");
					// Any value other than "1" stores false here. The bind-result branches below
					// also store false.
					activity.userPrefs.setSinaBind("1".equals(isSinaBind)); // 1表示绑定
					activity.userPrefs.setQqBind("1".equals(isQqBind));

					activity.refreshBindButtons();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (code == activity.msgSinaBound) {
			// Only the Sina flag is read and updated; the QQ flag keeps its stored value.
			JSONObject json = (JSONObject) object;
			if (null != json) {
				try {
					String isSinaBind = json.getString("flag_bind_weibo_sina"); // 获取绑定信息
					activity.userPrefs.setSinaBind("1".equals(isSinaBind)); // 1表示绑定

					activity.refreshBindButtons();
					activity.showToast("关联新浪微博成功!");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (code == activity.msgQqBound) {
			// Only the QQ flag is read and updated; the Sina flag keeps its stored value.
			JSONObject json = (JSONObject) object;
			if (null != json) {
				try {
					String isQqBind = json.getString("flag_bind_weibo_qq");
					activity.userPrefs.setQqBind("1".equals(isQqBind));

					activity.refreshBindButtons();
					activity.showToast("关联腾讯微博成功!");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
