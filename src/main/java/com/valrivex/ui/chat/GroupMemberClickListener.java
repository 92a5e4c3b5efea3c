/*
 * Handles taps on the group-settings member grid, where the last two cells of members are not
 * members. Position size-2 opens ChatSelectActivity to add people. Position size-1 creates the
 * group conversation and posts it as code 0 to the settings handler. Lower positions whose
 * isDeleteMember is false go to removal, except position 0, or to a minimum-size dialog when there
 * are four cells or fewer. Lower positions whose isDeleteMember is true open the RenmaiUserView
 * profile.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.connection.data.NotifyXmlCodec;
import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;

import java.io.IOException;

class GroupMemberClickListener implements AdapterView.OnItemClickListener {
	final ChatGroupSetting groupSetting;

	GroupMemberClickListener(ChatGroupSetting setting) {
		this.groupSetting = setting;
	}

	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		// Cancels any pending refreshRunnable; GroupTouchListener posts it with a 200 ms delay
		// after a short touch.
		groupSetting.handler.removeCallbacks(groupSetting.refreshRunnable);
		// Positions below size-2 are members; with 6 cells, for example, 0 to 3 are members, 4
		// adds people and 5 is the last cell.
		if (arg2 < groupSetting.members.size() - 2) {
			// More than 4 cells means more than two members, so a removal still leaves at least
			// two; with exactly 4 cells the minimum-size dialog appears instead.
			if (groupSetting.members.size() > 4
					&& !this.groupSetting.members.get(arg2).isDeleteMember()) {
				// Position 0 is never removed; a notice dialog appears instead.
				if (arg2 == 0) {
					ConfirmDialog dialog = new ConfirmDialog(
							groupSetting,
							new RemoveSelfDialogListener(this),"确定", false);
					dialog.setTitle("温馨提示:");
					dialog.setMessage("不能将自己移出群...");
					dialog.show();
				} else {
					AppUtils.showSmallProgress(groupSetting, "正在删除...");
					String message = "群主将 "
							+ this.groupSetting.members.get(arg2).getFromName()
							+ " 移除了该群";
					AppUtils.logDebug("ChatGroupSetting", "--message--" + message);
					NotifyXmlCodec codec = new NotifyXmlCodec();
					String xmlString = "";
					try {
						// If encoding fails, the update still goes out with an empty xmlString.
						xmlString = codec.toNotifyDetailXml(message);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Sends a "delete" member update with the member's uid, name and the notice
					// XML, plus a final argument of 0, then drops the entry locally; the progress
					// indicator shown above is not dismissed here.
					groupSetting.sendMemberUpdateWithType(
							groupSetting.clusterId,
							((MsgEntity) groupSetting.members.get(arg2)).getFromUid(),
							((MsgEntity) groupSetting.members.get(arg2)).getFromName(),
							"delete", xmlString, 0);
					// remove(Object) drops the first entry equal to the tapped one rather than
					// removing by index.
					groupSetting.members.remove(this.groupSetting.members
							.get(arg2));
				}
			} else if (this.groupSetting.members.size() <= 4
					&& !this.groupSetting.members.get(arg2).isDeleteMember()) {
				ConfirmDialog dialog = new ConfirmDialog(
						groupSetting,
						new RemoveMinDialogListener(this),"确定", false);
				dialog.setTitle("温馨提示:");
				dialog.setMessage("群至少有两个人...");
				dialog.show();
			} else {
				Intent myIntent = new Intent(groupSetting.context,
						RenmaiUserView.class);
				// The profile screen receives the member uid parsed to an int by
				// StringUtils.toInt.
				myIntent.putExtra("uid", StringUtils
						.toInt(groupSetting.members.get(arg2).getFromUid()));
				groupSetting.context.startActivity(myIntent);
				((Activity) groupSetting.context).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		} else if (arg2 == this.groupSetting.members.size() - 2) {
			Intent intent = new Intent(groupSetting.context,
					ChatSelectActivity.class);
			// ChatSelectActivity gets multiple-select mode, remark 1, the cluster id and the
			// current member uid and name collections.
			intent.putExtra("cbox", "multiple");
			intent.putExtra("remark", 1);
			intent.putExtra("clusterId", groupSetting.clusterId);
			intent.putExtra("usersUid", groupSetting.memberUids);
			intent.putExtra("usersName", groupSetting.memberNames);
			groupSetting.context.startActivity(intent);
			((Activity) groupSetting.context).overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		} else if ((arg2 == this.groupSetting.members.size() - 1)
				&& (this.groupSetting.clusterId != null)
				&& (!"".equals(this.groupSetting.clusterId))
				&& (!"0".equals(this.groupSetting.clusterId))) {
			// Builds the group conversation for the current user with a null peer and argument 1,
			// then sends its JSON to the settings handler as code 0 with flag false.
			Conversation conversation = ChatService.createConversation(
					groupSetting.context, String
							.valueOf(LoginUserHolder.currentUser.getUid()), null,
							this.groupSetting.clusterId, 1);

			String conversationStr = conversation.getJsonStr();
			Message msg = new Message();
			Bundle data = new Bundle();
			msg.what = 0;
			data.putString("jsonStr", conversationStr);
			data.putBoolean("flag", false);
			msg.setData(data);
			this.groupSetting.handler.sendMessage(msg);
		}
	}
}
