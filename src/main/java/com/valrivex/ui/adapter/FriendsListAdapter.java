/*
 * Binds friend dynamics into list rows. Each getView call reuses a FriendsListHolder, clears it,
 * then fills in the name, time, avatar, cached content text, image rows, favor line and comment
 * lines, and wires the profile, favor, comment and delete clicks. Clicks carry the row position in
 * view tags and pass it, with the shared items vector, to WeiboActions. Content views sit in a
 * per-position cache that only notifyDataSetChanged empties, so data changes must go through that
 * method.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.dynamic.FriendsPhotos;
import com.valrivex.ui.group.GroupDynamicPersonal;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.BlogTextView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.utils.SmileyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FriendsListAdapter extends SelectableArrayAdapter {

	Context context;
	Vector items;
	private ImageLoader imageLoader;
	/**
	 * Maps a row position to the BlogTextView built for its content, so scrolling back reuses the
	 * parsed text instead of building it again.
	 */
	private Map textCache;
	private String filter;

	public FriendsListAdapter(Context context, Vector items, String selectedFilter) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader(context);
		// Puts the backing vector and this adapter in static AppConfig fields, where code outside
		// the list can reach them.
		AppConfig.friendsDynamics = this.items;
		AppConfig.friendsAdapter = this;
		this.textCache = new HashMap();
		this.filter = selectedFilter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppUtils.logDebugLabeled("long", "position", position);

		final FriendsListHolder holder;
		// Row views are inflated and looked up only for a new row; a recycled row gets its holder
		// back from the view tag.
		if (convertView == null) {
			holder = new FriendsListHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.friends_list_item,
					null);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.weibo_content);
			holder.nameText = (TextView) convertView.findViewById(R.id.weibo_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.weibo_from_time);
			holder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.favor_comments);
			holder.avatar = (ImageView) convertView.findViewById(R.id.weibo_avatar);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.info_images);
			holder.favorButton = (LinearLayout) convertView.findViewById(R.id.friends_favor_btn);
			holder.commentButton = (LinearLayout) convertView.findViewById(R.id.friends_comment_btn);
			holder.deleteText = (TextView) convertView.findViewById(R.id.weibo_delete);

			convertView.setTag(holder);
		} else {
			holder = (FriendsListHolder) convertView.getTag();
		}

		// A recycled row still holds the previous item's content, images and comment lines, so
		// every added child is removed and the comment box is hidden with no background before
		// rebinding.
		holder.contentLayout.removeAllViews();
		holder.commentsLayout.setVisibility(View.GONE);
		holder.commentsLayout.removeAllViews();
		holder.commentsLayout.removeAllViewsInLayout();
		holder.commentsLayout.setBackgroundResource(0);
		holder.imagesLayout.removeAllViews();

		FriendsDynamic FriendsDynamic = (FriendsDynamic) getItem(position);
		holder.nameText.setText(FriendsDynamic.getUname());
		holder.timeText.setText(FriendsDynamic.getFtime());

		// The default avatar is set first so a recycled row does not keep the previous user's
		// picture while the new one loads; an empty image URL keeps the default.
		holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));
		if (!FriendsDynamic.getBigimage().equals("")) {
			imageLoader.displayImage(FriendsDynamic.getBigimage(), holder.avatar, false);
		} else {
			holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));
		}
		// Profile clicks are wired only in the "all" filter. The item goes into both views' tags
		// so openProfile can read it from whichever view was tapped.
		if (filter.equals("all")) {
			holder.avatar.setTag(FriendsDynamic);
			holder.nameText.setTag(FriendsDynamic);
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openProfile(v);
				}

			});
			holder.nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openProfile(v);
				}

			});
		}
		
		// content views are cached per position until the data changes
		if (textCache.get(position) == null) {
			BlogTextView bt = new BlogTextView(context);
			bt.setTextSize(16);
			bt.setBlogText(FriendsDynamic.getContent(), SmileyMap.getFaceMap());
			textCache.put(position, bt);
		}
		
		// A View can have only one parent, and a cached content view may still sit in another
		// row's layout, so it is detached from there before being added here.
		LinearLayout l = (LinearLayout) ((BlogTextView) textCache.get(position)).getParent();
		if (l != null) {
			l.removeAllViews();
		}
		holder.contentLayout.addView((View) textCache.get(position));
		List images = FriendsDynamic.getImages();
		// Images go to WeiboActions.addImageViews in index slices of at most three: seven images
		// give slices 0-3, 3-6 and 6-7. Zero images, or more than nine, add nothing.
		if ((images.size() >= 1) && (images.size() <= 3)) {
			WeiboActions.addImageViews(0, images.size(), images, holder.imagesLayout, context, imageLoader);
		} else if ((images.size() >= 4) && (images.size() <= 6)) {
			WeiboActions.addImageViews(0, 3, images, holder.imagesLayout, context, imageLoader);
			WeiboActions.addImageViews(3, images.size(), images, holder.imagesLayout, context, imageLoader);
		} else if ((images.size() >= 7) && (images.size() <= 9)) {
			WeiboActions.addImageViews(0, 3, images, holder.imagesLayout, context, imageLoader);
			WeiboActions.addImageViews(3, 6, images, holder.imagesLayout, context, imageLoader);
			WeiboActions.addImageViews(6, images.size(), images, holder.imagesLayout, context, imageLoader);
		}
		List favors = FriendsDynamic.getFavors();
		String fs;
		if (favors.size() != 0) {
			LinearLayout line = new LinearLayout(context);
			holder.commentsLayout.setVisibility(View.VISIBLE);
			ImageView icon = new ImageView(context);
			LinearLayout.LayoutParams icons = new LinearLayout.LayoutParams(
					DensityUtils.dip2px(context, 15.0F), DensityUtils.dip2px(context, 13.0F));

			icons.setMargins(0, 0, DensityUtils.dip2px(context, 8.0F), 0);
			icon.setLayoutParams(icons);
			icon.setBackgroundResource(R.drawable.pydtz2x);
			line.setGravity(Gravity.CENTER_VERTICAL);
			line.addView(icon);

			// Names are joined with a full-width comma and the last comma is cut off; favors is
			// not empty here, so the string never is either.
			fs = "";
			for (FriendsFavor f : (List<FriendsFavor>) favors) {
				fs += f.getUname() + "，";
			}

			fs = fs.substring(0, fs.length() - 1);
			
			TextView ft = new TextView(context);
			SpannableString fstm = new SpannableString(fs);
			// Each name gets its own span that only removes the underline. With "Ann" and "Bo" the
			// text is "Ann，Bo": the first span covers 0-3, end then steps past the comma to 4, and
			// the second covers 4-6.
			int start = 0;
			int end = 0;
			for (FriendsFavor f : (List<FriendsFavor>) favors) {
				end += f.getUname().length();
				fstm.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View v) {
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setUnderlineText(false);
					}

				}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = ++end;
			}
			
			ft.setText(fstm);
			ft.setLinkTextColor(context.getResources().getColor(R.color.friends_name));
			ft.setMovementMethod(LinkMovementMethod.getInstance());
			line.addView(ft);
			holder.commentsLayout.addView(line);
		}

		Vector comments = FriendsDynamic.getComments();
		// The popup background appears only when there is at least one favor or comment; otherwise
		// the box stays hidden from the reset above.
		if ((favors.size() != 0) || (comments.size() != 0)) {
			holder.commentsLayout.setVisibility(View.VISIBLE);
			holder.commentsLayout.setBackgroundResource(R.drawable.popup);
		}
		holder.commentsLayout.setPadding(20, 30, 20, 12);
		
		for (FriendsComment comment : (Vector<FriendsComment>) comments) {
			LinearLayout line = new LinearLayout(context);
			LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lineLP.gravity = Gravity.CENTER_VERTICAL;
			line.setLayoutParams(lineLP);
			TextView name = new TextView(context);
			TextView reply = new TextView(context);
			name.setTextColor(context.getResources().getColor(R.color.friends_name));
			reply.setTextColor(context.getResources().getColor(R.color.friends_name));
			name.setTextSize(14);
			name.setClickable(true);

			name.setTag(comment);
			reply.setTag(comment);
			// A reply reads "name 回复 target:". A plain comment puts the colon after the author and
			// leaves the reply view empty, though it is still added.
			if(comment.getReplyCommentId() != 0){//回复某人评论
				name.setText(comment.getUname());
				reply.setTextSize(14);
				reply.setClickable(true);
				reply.setText(" 回复 " + comment.getReplyUname() + ":");
			} else {
				name.setText(comment.getUname() + ":");
			}
			line.addView(name);
			line.addView(reply);
			BlogTextView tv = new BlogTextView(context);
			tv.setLayoutParams(lineLP);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(14);
			tv.setBlogText(comment.getContent(), SmileyMap.getFaceMap());
			// The row position and the comment are stored on the line's tags, so
			// handleCommentClick can get both from the clicked view.
			line.setTag(R.id.tag_first, position);
			line.setTag(R.id.tag_second, comment);
			line.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					WeiboActions.handleCommentClick(context, v);
				}

			});
			line.addView(tv);
			holder.commentsLayout.addView(line);
		}
		if (FriendsDynamic.getWeiboId() == 0) {
			holder.favorButton.setVisibility(View.GONE);
			holder.commentButton.setVisibility(View.GONE);
		} else {
			holder.favorButton.setVisibility(View.VISIBLE);
			holder.commentButton.setVisibility(View.VISIBLE);
		}
		// The position is kept in the tag, not in the listener, so the click uses the row this
		// recycled view now shows.
		holder.favorButton.setTag(position);
		holder.favorButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				WeiboActions.toggleFavorInList((Integer) v.getTag(), items, context, FriendsListAdapter.this);
			}
		});
		holder.commentButton.setTag(position);
		holder.commentButton.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				WeiboActions.openDynamicComments(context, v, items);
			}
		});
		// Only the current user's own items show the delete link. INVISIBLE keeps its space, so
		// the row layout does not shift.
		if (FriendsDynamic.getUid() == LoginUserHolder.getCurrentUser().getUid()) {

			holder.deleteText.setVisibility(View.VISIBLE);
			holder.deleteText.setTag(position);
			holder.deleteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flags the photos screen for reload before the delete dialog opens.
					FriendsPhotos.needReload = true;
					WeiboActions.showDeleteDialog(context, (Integer) v.getTag());
				}
			});
		} else {
			holder.deleteText.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Drops every cached content view before the refresh, because after a data change a position
	 * may show a different item.
	 */
	@Override
	public void notifyDataSetChanged() {
		textCache.clear();
		super.notifyDataSetChanged();
	}
	/**
	 * Reads the FriendsDynamic stored in the tapped view's tag and opens GroupDynamicPersonal with
	 * its name, avatar URL, uid, and its source id as gid.
	 */
	private void openProfile(View v){
		Bundle bundle = new Bundle();
		FriendsDynamic weibo = (FriendsDynamic) v.getTag();
		bundle.putString("name", weibo.getUname());
		bundle.putString("avatar", weibo.getBigimage());
		bundle.putInt("uid", weibo.getUid());
		bundle.putInt("gid", weibo.getFromId());
		AppUtils.startActivityWithBundle((Activity)context, GroupDynamicPersonal.class, bundle);
	}
}
