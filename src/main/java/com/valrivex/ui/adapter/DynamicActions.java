/*
 * Static actions behind the friends feed: building thumbnail rows, sending add-comment and favor
 * requests, and opening comment or profile screens from tapped views. Most methods read the view
 * tags set in FriendsDynamicAdapter.getView, so tag keys and types must match that binding. Each
 * request carries the current user's token and auth_token_secret. Favor changes are applied
 * locally before the server answers.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.db.dao.FriendsFavorDao;
import com.valrivex.ui.dynamic.FriendsDynamicDetailCommentActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.ResponseListener;

import java.util.List;

public class DynamicActions {
	/**
	 * This shared listener drops every reply and error, so it suits requests whose local effect
	 * has already been applied.
	 */
	static ResponseListener emptyCallback = new EmptyWebCallback();


	/**
	 * Builds one thumbnail for images.get(position). It shows the loading drawable until
	 * imageLoader.load fills it from the app image URL, and a tap opens the gallery at that same
	 * index.
	 */
	private static ImageView createImageView(int position,int size,Context context, ImageLoader imageLoader, List<FriendsInfoImage> images) {
		ImageView singleImage = new ImageView(context);
		singleImage.setImageResource(R.drawable.loadingimage);
		LinearLayout.LayoutParams param = AppUtils.createLayoutParams(context, 100, 100, 0, 5, 5, 5);
		singleImage.setLayoutParams(param);
		// scale images
		singleImage.setScaleType(ScaleType.FIT_XY);

		FriendsInfoImage info = images.get(position);
		String appIma = info.getAppIma();
		AppUtils.logDebugLabeled("long", "IMG", appIma);
		imageLoader.load(appIma, singleImage, false);
		singleImage.setOnClickListener(new ImageClickListener(images, position, context));
		return singleImage;
	}
	/**
	 * The comment is built with the current user as author and replyUid/uname as its target, then
	 * posted. It reaches the list and local store only once AddCommentCallback gets a nonzero id.
	 * A replyCommentId of 0 marks a comment on the post itself.
	 */
	public static void addComment(int weiboId,int replyCommentId,int replyUid,String content,int position,String uname){
		FriendsComment comment=new FriendsComment();
		comment.setContent(content);
		comment.setReplyCommentId(replyCommentId);
		comment.setWeiboId(weiboId);
		comment.setUname(LoginUserHolder.getCurrentUser().getUname());
		comment.setReplyUname(uname);
		comment.setUid(LoginUserHolder.getCurrentUser().getUid());
		comment.setReplyUid(replyUid);
		AppUtils.logDebugLabeled("long", "replyUid", replyUid);
		RequestParams params=new RequestParams();
		params.put("token",LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("weibo_id",weiboId);
		params.put("reply_comment_id",replyCommentId);
		params.put("content",content);
		// The position travels with the callback so the new comment lands on the right post in
		// AppConfig.dynamicList.
		RequestDispatcher.startRequest("Weibo/addcomment/", params, "POST", new AddCommentCallback(comment,AppConfig.appContext,position));
	}
	/**
	 * Adds one horizontal row holding indices min to max - 1. getView calls it once per row of
	 * three, so 5 images give rows 0–2 and 3–4.
	 */
	public static void addImages(int min,int max,List<FriendsInfoImage> images,
			LinearLayout imagesLayout,Context context,ImageLoader imageLoader){
		LinearLayout tempLayout = new LinearLayout(context);
		for(int j=min;j<max;j++){
			ImageView myImage=createImageView(j, images.size(),context, imageLoader, images);
			tempLayout.addView(myImage);
		}
		imagesLayout.addView(tempLayout);
	}
	/**
	 * Tapping your own comment offers a one-item delete dialog. Any other comment opens the
	 * comment screen set up as a reply to it, passing the comment's id, author uid and name.
	 */
	public static void onCommentClick(Context context,View view) {
		int position = (Integer) view.getTag(R.id.tag_first);
		FriendsComment comment = (FriendsComment) view.getTag(R.id.tag_second);
		if(LoginUserHolder.getCurrentUser().getUid()==comment.getUid()){
			 new AlertDialog.Builder(context).setTitle("确定删除该条评论么？").setItems(
				  new String[] { "删除该评论" },
				  new DeleteCommentDialogListener(position,context,comment)
				  ).show();
		}
		else{
			Bundle bundle=new Bundle();
			bundle.putInt("weiboId", comment.getWeiboId());
			bundle.putInt("replyCommentId", comment.getCommentId());
			bundle.putInt("position",position);
			bundle.putString("uname", comment.getUname());
			bundle.putInt("replyUid", comment.getUid());
			AppUtils.startActivityWithBundle((Activity) context, FriendsDynamicDetailCommentActivity.class, bundle);
		}
	}
	/**
	 * The plain tag is the post's index in dynamics, and replyCommentId 0 opens the screen for a
	 * comment on the post itself.
	 */
	public static void onDynamicClick(Context context,View view,List dynamics) {
		int position = (Integer) view.getTag();
		FriendsDynamic dynamic = (FriendsDynamic) dynamics.get(position);
		Bundle bundle=new Bundle();
		bundle.putInt("weiboId", dynamic.getWeiboId());
		bundle.putInt("replyCommentId", 0);
		bundle.putInt("position",position);
		AppUtils.startActivityWithBundle((Activity) context, FriendsDynamicDetailCommentActivity.class, bundle);
	}



	/**
	 * Both listeners read the FriendsComment tag, one opening the commenter's profile and the
	 * other the reply target's.
	 */
	public static void bindCommentClicks(View userName, View replyName,
			Context context) {
		userName.setOnClickListener(new CommentUserListener(context));
		replyName.setOnClickListener(new CommentAvatarListener(context));
	}

	/**
	 * Toggles the current user's favor. The local key is the weibo id followed by the uid, so post
	 * 12 and user 345 give "12345". If the favor exists, it is deleted, the post's favors are
	 * reloaded from the dao and delFavor is posted. Otherwise a new favor is saved, appended and
	 * doFavor is posted. Either way the list redraws at once.
	 */
	public static void toggleFavor(Integer position, List dynamics,
			Context context, FriendsDynamicAdapter adapter) {
		FriendsFavorDao dao = new FriendsFavorDao(context);

		FriendsDynamic dynamic = (FriendsDynamic) dynamics.get(position);
		String weiboId = "" + dynamic.getWeiboId()
				+ LoginUserHolder.getCurrentUser().getUid();
		if (dao.hasFavor(weiboId)) {
			dao.deleteFavorsByUniteId(weiboId);
			List favors = dao.getFavorsByWeiboId(dynamic.getWeiboId());
			((FriendsDynamic) dynamics.get(position)).setFavors(favors);
			RequestParams params=new RequestParams();
			params.put("token",LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("weibo_id", dynamic.getWeiboId());
			RequestDispatcher.startRequest("Weibo/delFavor/",params,"POST",emptyCallback);
		} else {
			FriendsFavor favor = new FriendsFavor();
			
			favor.setUid(LoginUserHolder.getCurrentUser().getUid());
			favor.setUname(LoginUserHolder.getCurrentUser().getUname());
			favor.setUniteId(weiboId);
			favor.setWeiboId(dynamic.getWeiboId());
			dao.saveFavor(favor);
			((FriendsDynamic) dynamics.get(position)).getFavors().add(favor);
			RequestParams params=new RequestParams();
			params.put("token",LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("weibo_id", dynamic.getWeiboId());
			RequestDispatcher.startRequest("Weibo/doFavor/",params,"POST",emptyCallback);
		}
		adapter.notifyDataSetChanged();

	}
}
