package com.valrivex.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.db.dao2.CardGroupDao;
import com.valrivex.ui.renmai.RenmaiCardLeftFragment;
import com.valrivex.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message 1 means DeleteGroupThread has finished. This is sent whether or not a response was
 * stored; a failed request leaves response null.
 */
class DeleteGroupHandler extends Handler {
	final RenmaiCardGroupEditAdapter owner;

	DeleteGroupHandler(RenmaiCardGroupEditAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			if (owner.response == null) {
				AppUtils.dismissSmallProgress();
				AppUtils.showShortToast(owner.context, "分组删除失败");
				break;
			}
			try {
				JSONObject responseJson = new JSONObject(owner.response);
				int statusCode = responseJson.getInt("success");

				// A success value of 1 removes the group from the database, then from the list.
				// The id is read from the list, so that order matters.
				if (statusCode == 1) {
					// 如果在数据库里面，删除之。
					CardGroupDao.deleteCardGroup(owner.context, ((RenmaiCardGroup) owner.groups.get(owner.pendingPosition)).getGroup_id());
					owner.groups.remove(owner.pendingPosition);
					owner.notifyDataSetChanged();
					// 标记需要重新加载分组
					RenmaiCardLeftFragment.needReloadGroups = true;
					AppUtils.showShortToast(owner.context, "分组删除成功");
				} else {
					// 操作失败
					AppUtils.showShortToast(owner.context, responseJson.getString("message"));
				}

				// Runs after either outcome; a JSONException dismisses it in the catch.
				AppUtils.dismissSmallProgress();

			} catch (JSONException e) {
				e.printStackTrace();
				AppUtils.dismissSmallProgress();
				AppUtils.showShortToast(owner.context, "分组删除失败");
			}

			break;
		default:
			break;
		}
	}
}
