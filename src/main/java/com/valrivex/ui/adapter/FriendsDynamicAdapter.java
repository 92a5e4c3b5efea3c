/*
 * Renders the friends feed. Each row shows a post's author, time, avatar, smiley text, optional
 * group source, up to three image rows, a favor-name line, its comments, and favor, comment and
 * delete controls. The constructor publishes the post Vector and the adapter through AppConfig, so
 * callbacks elsewhere edit that list by index and then call notifyDataSetChanged. Recycled rows
 * keep old children, so each bind empties the containers and sets every listener again.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.BlogTextView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.utils.SmileyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FriendsDynamicAdapter extends SelectableArrayAdapter{
	/**
	 * This list holds the FriendsDynamic posts and is the same object as AppConfig.dynamicList;
	 * listeners look posts up in it by row position.
	 */
	Vector dynamics;
	/**
	 * The context is cast to Activity here and in several listeners, both to inflate rows and to
	 * start screens.
	 */
	Context context;
	/**
	 * Keyed by row position, with entries only added, in getView.
	 */
	private Map blogViews;//当前页 每条微博的内容的blogView
	private ImageLoader imageLoader;
	/**
	 * Registers this list and adapter as the app-wide dynamicList and dynamicAdapter, replacing
	 * whatever was registered before.
	 */
	public FriendsDynamicAdapter(Context context, Vector dynamics) {
		super(context, 0, dynamics);
		this.context=context;
		this.dynamics=dynamics;
		imageLoader=new ImageLoader(context);
		AppConfig.dynamicList=this.dynamics;
		AppConfig.dynamicAdapter=this;
		blogViews=new HashMap();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A fresh row inflates the layout and caches its children in a ViewHolder stored as the
		// row's tag; a recycled row takes the holder back from that tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.friends_list_item, null);
			
			vh.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.weibo_content);
			vh.nameView = (TextView) convertView.findViewById(R.id.weibo_name);
			vh.timeView = (TextView) convertView.findViewById(R.id.weibo_from_time);
			vh.favorCommentsLayout = (LinearLayout) convertView
					.findViewById(R.id.favor_comments);
			vh.avatarView = (ImageView) convertView.findViewById(R.id.weibo_avatar);
			vh.imagesLayout = (LinearLayout) convertView
					.findViewById(R.id.info_images);
			vh.favorButton = (LinearLayout) convertView
					.findViewById(R.id.friends_favor_btn);
			vh.commentButton = (LinearLayout) convertView
					.findViewById(R.id.friends_comment_btn);
			vh.deleteView = (TextView) convertView.findViewById(R.id.weibo_delete);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		vh.contentLayout.removeAllViews();
		// A recycled row still shows the previous post, so each container is emptied and the popup
		// background is cleared before rebinding.
		vh.favorCommentsLayout.removeAllViews();
		vh.favorCommentsLayout.removeAllViewsInLayout();
		vh.favorCommentsLayout.setBackgroundResource(0);
		vh.imagesLayout.removeAllViews();
		final FriendsDynamic dynamic = (FriendsDynamic) this.getItem(position);
		vh.nameView.setText(dynamic.getUname());
		vh.timeView.setText(dynamic.getFtime());
		// An empty big-image string falls back to the default avatar, and equals requires the
		// value to be non-null.
		if (!dynamic.getBigimage().equals("")) {
			imageLoader.load(dynamic.getBigimage(),vh.avatarView,false);
		} else {
			vh.avatarView.setImageResource(R.drawable.default_avatar);
		}

		vh.avatarView.setTag(dynamic);
		vh.avatarView.setOnClickListener(new AvatarClickListener(this));
		
		// The text view for a position is built only on its first bind and then taken from this
		// cache; its text is set again on every bind.
		if (blogViews.get(position) == null) {
			BlogTextView content = new BlogTextView(context);
			content.setTextSize(16);
			blogViews.put(position, content);
		}
		((BlogTextView) blogViews.get(position)).setBlogText(dynamic.getContent(),
				SmileyMap.getFaceMap());

		// 加入微博
		LinearLayout blogTextView = (LinearLayout) ((BlogTextView) blogViews
				.get(position)).getParent();
		// A cached text view may still sit in another row's content layout. A view can have only
		// one parent, so that old parent is emptied before the add below.
		if (blogTextView != null) {
			blogTextView.removeAllViews();
		}
		vh.contentLayout.addView((BlogTextView) blogViews.get(position));

		// Only posts whose fromMod is "group" get a source line, and its tag is the group id that
		// GroupClickListener reads.
		if ("group".equals(dynamic.getFromMod())) {
			AppUtils.logDebugLabeled("long", "dynamic.getFromMod()",
					dynamic.getFromMod());
			TextView fromtext = new TextView(context);
			fromtext.setText("来源于：" + dynamic.getFromName());
			fromtext.setTextColor(context.getResources().getColor(
					R.color.friends_name));

			fromtext.setTag(dynamic.getFromId());
			fromtext.setOnClickListener(new GroupClickListener(this));
			vh.contentLayout.addView(fromtext);
		}

		// Lay out the images in rows of up to three.
		List<FriendsInfoImage> images = dynamic.getImages();
		// Counts of zero or above nine add no images. Eight images, for example, give rows 0–2,
		// 3–5 and 6–7.
		if (images.size() >= 1 && images.size() <= 3) {
			DynamicActions.addImages(0, images.size(), images, vh.imagesLayout, context, imageLoader);
		} else if (images.size() >= 4 && images.size() <= 6) {
			DynamicActions.addImages(0, 3, images, vh.imagesLayout, context, imageLoader);
			DynamicActions.addImages(3, images.size(), images, vh.imagesLayout, context, imageLoader);
		} else if (images.size() >= 7 && images.size() <= 9) {
			DynamicActions.addImages(0, 3, images, vh.imagesLayout, context, imageLoader);
			DynamicActions.addImages(3, 6, images, vh.imagesLayout, context, imageLoader);
			DynamicActions.addImages(6, images.size(), images, vh.imagesLayout, context, imageLoader);
		}

		// 设置点赞评论的列表
		List<FriendsFavor> favors2 = dynamic.getFavors();
		LinearLayout favorCommentsLayout = new LinearLayout(context);
		String names = "";
		if (favors2.size() != 0) {
			ImageView favor = new ImageView(context);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					DensityUtils.toPixels(context, 15.00f),
					DensityUtils.toPixels(context, 13.00f));
			param.setMargins(0, 0,
					DensityUtils.toPixels(context, 8.00f), 0);
			favor.setLayoutParams(param);
			favor.setBackgroundResource(R.drawable.pydtz2x);
			favorCommentsLayout.setGravity(Gravity.CENTER_VERTICAL);
			favorCommentsLayout.addView(favor);
			// A full-width comma follows each name, so A and Bob first give "A，Bob，".
			for (FriendsFavor fav : favors2) {
				names += fav.getUname() + "，";
			}

			// 去掉最后的逗号
			names = names.substring(0, names.length() - 1);
			TextView favorNamesTextView = new TextView(context);
			SpannableString favorNames = new SpannableString((names));
			// Spans walk the same favors in the same order. Each name covers [start, start +
			// length) and the next starts one further on to skip the comma, so "A，Bob" gets spans
			// 0–1 and 2–5.
			int startIndex = 0;
			int endIndex = 0;
			for (FriendsFavor fav : favors2) {
				endIndex = startIndex + fav.getUname().length();
				// 点赞人的名字可点击
				favorNames.setSpan(new FavorNameSpan(this, fav),
						startIndex,
						endIndex,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				startIndex = endIndex + 1;
			}

			favorNamesTextView.setText(favorNames);
			favorNamesTextView.setLinkTextColor(context.getResources().getColor(
					R.color.friends_name));
			// Without LinkMovementMethod the ClickableSpans would not receive taps.
			favorNamesTextView.setMovementMethod(LinkMovementMethod.getInstance()); 
			
			favorCommentsLayout.addView(favorNamesTextView);
			vh.favorCommentsLayout.addView(favorCommentsLayout);
		}
		Vector comments = dynamic.getComments();
		AppUtils.logDebugLabeled("long", "dynamic.getComments()",
				comments.size());
		// The popup background appears only when there is a favor or a comment, but the padding
		// below is set in every case.
		if (favors2.size() != 0 || comments.size() != 0) {
			vh.favorCommentsLayout.setVisibility(View.VISIBLE);
			vh.favorCommentsLayout.setBackgroundResource(R.drawable.popup);
		}
		vh.favorCommentsLayout.setPadding(10, 30, 10, 10);
		// Each comment becomes a row: the name, then a reply label with the target's name when
		// replyCommentId is nonzero, then the text. Without a reply target the reply view stays
		// empty.
		for (Object obj : comments) {
			FriendsComment comment = (FriendsComment) obj;
			LinearLayout tempLayout = new LinearLayout(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			tempLayout.setLayoutParams(lp);
			TextView userName = new TextView(context);
			TextView replyName = new TextView(context);
			userName.setTextColor(context.getResources().getColor(
					R.color.friends_name_empty));
			replyName.setTextColor(context.getResources().getColor(
					R.color.friends_name_empty));
			userName.setTextSize(16);
			userName.setClickable(true);
			userName.setTag(comment);
			replyName.setTag(comment);
			DynamicActions.bindCommentClicks(userName, replyName, context);
			// 带有回复人
			if (comment.getReplyCommentId() != 0) {
				userName.setText(comment.getUname());
				replyName.setTextSize(16);
				replyName.setClickable(true);
				replyName.setText(" 回复 " + comment.getReplyUname() + ":");
			} else {
				userName.setText(comment.getUname() + ":");
			}
			tempLayout.addView(userName);
			tempLayout.addView(replyName);
			BlogTextView commentContent = new BlogTextView(context);
			commentContent.setLayoutParams(lp);
			commentContent.setTextColor(Color.BLACK);
			commentContent.setTextSize(16);
			commentContent.setBlogText(comment.getContent(),
					SmileyMap.getFaceMap());

			// DynamicActions.onCommentClick reads the post position and the comment from these two
			// tags.
			tempLayout.setTag(R.id.tag_first, position);
			tempLayout.setTag(R.id.tag_second, comment);
			tempLayout.setOnClickListener(new CommentClickListener(this));
			tempLayout.addView(commentContent);
			vh.favorCommentsLayout.addView(tempLayout);
		}

		// The buttons carry only the position, and their listeners fetch the post from dynamics.
		vh.favorButton.setTag(position);
		vh.favorButton.setOnClickListener(new FavorButtonListener(this));
		vh.commentButton.setTag(position);
		vh.commentButton
				.setOnClickListener(new CommentButtonListener(this));
		// Other users' posts hide the delete view and drop its listener, so a recycled row does
		// not keep the previous post's delete action.
		if (dynamic.getUid() == LoginUserHolder.getCurrentUser().getUid()) {
			vh.deleteView.setVisibility(View.VISIBLE);
			vh.deleteView.setOnClickListener(new DeleteWeiboListener(this, dynamic));
		} else {
			vh.deleteView.setVisibility(View.GONE);
			vh.deleteView.setOnClickListener(null);
		}

		return convertView;
	}
	
    @Override
    public void notifyDataSetChanged(){
    	super.notifyDataSetChanged();
    }
}
