package com.valrivex.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.db.bean.Conversation;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.ExpressionUtils;
import com.valrivex.utils.StringUtils;

import java.util.List;

/**
 * 会话列表Adapter
 * 
 */
public class ConversationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	// 会话列表
	private List conversations;
	private Context context;
	private ImageLoader imageLoader;

	/**
	 * The list is kept by reference, not copied; callers change it and then call
	 * notifyDataSetChanged.
	 */
	public ConversationAdapter(Context context, List conversations) {
		this.context = context;
		this.conversations = conversations;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
	}

	// 加载群头像
	private void loadGroupAvatars(Context context, ImageLoader loader,
			View groupView, String[] avatars) {
		// Binds avatars[i] to the view whose id is named "image" + (i + 1), so a layout for N
		// avatars needs ids image1 through imageN. Each URL is the avatar key followed by
		// "/middle.jpg".
		Resources res = context.getResources();
		for (int i = 0; i < avatars.length; i++) {
			ImageView iv = (ImageView) groupView.findViewById(res.getIdentifier(
					"image" + (i + 1), "id", context.getPackageName()));
			loader.display("http://www.contacts-network.example/data/uploads/avatar/"
					+ avatars[i] + "/" + "middle.jpg", iv, false);
		}
	}

	/**
	 * Fetches the same middle-size URL used for group avatars into the loader without binding it
	 * to any view.
	 */
	public void loadAvatar(String avatar) {
		String url = "http://www.contacts-network.example/data/uploads/avatar/" + avatar
				+ "/middle.jpg";
		imageLoader.preload(url);
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationHolder holder;
		final Conversation conv = (Conversation) conversations.get(position);
		if (null == convertView) {
			holder = new ConversationHolder();
			convertView = inflater.inflate(R.layout.chat_list_item, null);
			holder.avatarGroup = (FrameLayout) convertView
					.findViewById(R.id.image_chat_group);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.conversation_num);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.conversation_title);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.conversation_date);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.conversation_context);
			convertView.setTag(holder);
		} else {
			holder = (ConversationHolder) convertView.getTag();
		}
		// Remark 0 is a single chat; it takes this branch only when the image is non-empty.
		if ((conv.getFromImage() != null) && !"".equals(conv.getFromImage())
				&& conv.getReMark() == 0) { // single chat
			// A recycled row still holds the previous row's avatar views, so each branch clears
			// the group before adding.
			holder.avatarGroup.removeAllViews();
			View one = FrameLayout.inflate(context,
					R.layout.chat_group_one, null);
			ImageView iv = (ImageView) one.findViewById(R.id.image1);
			iv.setBackgroundResource(R.drawable.default_avatar);
			imageLoader.display(conv.getFromImage(), iv, false);
			holder.avatarGroup.addView(one);
		} else if (conv.getReMark() == 1) { // this is a group.
			// A limit of 10 gives at most 10 parts, and the tenth holds the rest of the string.
			// With fewer than 10 parts the last one is dropped, so "a,b,c," becomes
			// ["a","b","c",""] and gives three avatars. With 10 parts only the first nine are
			// kept, so the count is always 0 to 9.
			String[] uids = conv.getFromUid().split(",", 10);
			holder.avatarGroup.removeAllViews();
			String[] avatars = null;
			if (uids.length < 10) {
				avatars = new String[uids.length - 1];
				AppUtils.logDebug("ConversationAdapter", "--uids--"
						+ avatars.length);
				System.arraycopy(uids, 0, avatars, 0, uids.length - 1);
			} else if (uids.length == 10) {
				avatars = new String[9];
				System.arraycopy(uids, 0, avatars, 0, 9);
			}
			switch (avatars.length) {
			// A single uid with no comma leaves no avatars, and the row then shows fromImage as a
			// single chat does.
			case 0:
				View one = FrameLayout.inflate(context,
						R.layout.chat_group_one, null);
				ImageView iv1 = (ImageView) one.findViewById(R.id.image1);
				iv1.setBackgroundResource(R.drawable.default_avatar);
				imageLoader.display(conv.getFromImage(), iv1, false);
				holder.avatarGroup.addView(one);
				break;
			case 1:
				View v = FrameLayout.inflate(context,
						R.layout.chat_group_one, null);
				// Each case inflates the layout sized for that many avatars.
				loadGroupAvatars(context, imageLoader, v, avatars);
				holder.avatarGroup.addView(v);
				break;

			case 2:
				View two = FrameLayout.inflate(context,
						R.layout.chat_group_two, null);
				loadGroupAvatars(context, imageLoader, two, avatars);
				holder.avatarGroup.addView(two);
				break;
			case 3:
				View three = FrameLayout.inflate(context,
						R.layout.chat_group_three, null);
				loadGroupAvatars(context, imageLoader, three, avatars);
				holder.avatarGroup.addView(three);
				break;
			case 4:
				View four = FrameLayout.inflate(context,
						R.layout.chat_group_four, null);
				loadGroupAvatars(context, imageLoader, four, avatars);
				holder.avatarGroup.addView(four);
				break;
			case 5:
				View five = FrameLayout.inflate(context,
						R.layout.chat_group_five, null);
				loadGroupAvatars(context, imageLoader, five, avatars);
				holder.avatarGroup.addView(five);
				break;
			case 6:
				View six = FrameLayout.inflate(context,
						R.layout.chat_group_six, null);
				loadGroupAvatars(context, imageLoader, six, avatars);
				holder.avatarGroup.addView(six);
				break;
			case 7:
				View seven = FrameLayout.inflate(context,
						R.layout.chat_group_seven, null);
				loadGroupAvatars(context, imageLoader, seven, avatars);
				holder.avatarGroup.addView(seven);
				break;
			case 8:
				View eight = FrameLayout.inflate(context,
						R.layout.chat_group_eight, null);
				loadGroupAvatars(context, imageLoader, eight, avatars);
				holder.avatarGroup.addView(eight);
				break;
			case 9:
				View nine = FrameLayout.inflate(context,
						R.layout.chat_group_nine, null);
				loadGroupAvatars(context, imageLoader, nine, avatars);
				holder.avatarGroup.addView(nine);
				break;
			default:
				break;
			}
		} else if (conv.getFromImage() != null
				&& !"".equals(conv.getFromImage())
				&& !"0".equals(conv.getFromImage()) && conv.getReMark() == 2) {
			// Remark 2 also rejects "0" as an image. It sets the image resource, where the
			// single-chat branch sets the background.
			holder.avatarGroup.removeAllViews();
			View one = FrameLayout.inflate(context,
					R.layout.chat_group_one, null);
			ImageView iv = (ImageView) one.findViewById(R.id.image1);
			iv.setImageResource(R.drawable.default_avatar);
			imageLoader.display(conv.getFromImage(), iv, false);
			holder.avatarGroup.addView(one);
		}

		// Above 9 the badge shows "9+" and from 1 to 9 it shows the count. Zero or negative hides
		// it but keeps its space.
		if (conv.getNumber() > 9) {
			holder.numberText.setVisibility(View.VISIBLE);
			holder.numberText.setText("9+");
		} else if (conv.getNumber() < 10 && conv.getNumber() > 0) {
			holder.numberText.setVisibility(View.VISIBLE);
			holder.numberText.setText(conv.getNumber() + "");
		} else {
			holder.numberText.setVisibility(View.INVISIBLE);
		}
		String convName = "";
		// The cluster name is used unless it contains "cluster_", in which case the sender's name
		// is used. An empty or "0" cluster name also falls back to the sender's name.
		if (conv.getClusterName() != null && !"".equals(conv.getClusterName())
				&& !"0".equals(conv.getClusterName())) {
			if (conv.getClusterName().contains("cluster_")) {
				convName = conv.getFromName();
			} else {
				convName = conv.getClusterName();
			}
		} else {
			if (conv.getFromName() != null && !"".equals(conv.getFromName())) {
				convName = conv.getFromName();
			}
		}
		holder.titleText.setText(convName);
		if (null != conv.getMsgEntity()) {// 最近聊天消息实体
			// The date is set on every path below.
			holder.dateText.setText(StringUtils.toDisplayTime(StringUtils
					.toDate(conv.getDate())));
			if (conv.getMsgEntity().getType() == 1
					|| conv.getMsgEntity().getType() == 0) {
				String content = conv.getMsgEntity().getContent();
				if (content == null || "".equals(content)) {
					holder.dateText.setText(StringUtils.toDisplayTime(StringUtils
							.toDate(conv.getDate())));
					holder.contentText.setText("");
				} else {
					// The pattern matches codes f000 to f099 and f100 to f107. For example, "f042"
					// and "f105" match but "f108" does not.
					SpannableString cs1 = ExpressionUtils.addEmojiSpans(context,
							content, "f0[0-9]{2}|f10[0-7]");
					holder.contentText.setText(cs1);
				}
			} else if (conv.getMsgEntity().getType() == 2) {// 语音消息显示

				holder.contentText.setText("[语音]");
			} else if (conv.getMsgEntity().getType() == 3) {// 图片消息
				holder.contentText.setText("[图片]");
			} else if (conv.getMsgEntity().getType() == 4) {// 名片消息
				holder.contentText.setText("[名片]");
			} else if (conv.getMsgEntity().getType() == 5) {// 提示消息

				holder.contentText.setText("提示消息");
			}
		} else {
			holder.dateText.setText(StringUtils.toDisplayTime(StringUtils
					.toDate(conv.getDate())));
			holder.contentText.setText("");
		}
		return convertView;
	}
}
