/*
 * Static helpers behind the feed screens: thumbnail rows, comments and replies, favor toggles, new
 * posts and delete dialogs. Comment and favor requests add the current user's token and
 * auth_token_secret and go out as POSTs through RequestDispatcher. The local database and the
 * shared AppConfig lists are updated immediately, and callbacks either ignore the reply or patch
 * local state later. Feed entries are addressed by index, so indices into AppConfig.dynamicList or
 * secondaryDynamicList must stay valid until a dialog or callback uses them.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.db.dao.FriendsFavorDao;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.dynamic.FriendsDynamicCommentActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class WeiboActions {
	/**
	 * One shared listener for every request in this package whose outcome is not used.
	 */
	static ResponseListener noopCallback = new NoopWebListener();
	/**
	 * Builds the thumbnail for images[j]: it shows a loading placeholder, lets imageLoader fill in
	 * the small URL, and opens the gallery at index j on click.
	 */
	private static ImageView createImageView(int j,int count,
			Context context,
			ImageLoader imageLoader,List images) {
		ImageView img = new ImageView(context);
		img.setImageResource(R.drawable.loadingimage);
		ViewGroup.LayoutParams p = AppUtils.createLayoutParams(context,
			100, 100, 0, 5, 5, 5);
		img.setLayoutParams(p);
		img.setScaleType(ScaleType.FIT_XY);
		String url = ((FriendsInfoImage) images.get(j)).getAppIma();
		AppUtils.logDebugLabeled("long", "IMG", url);
		imageLoader.display(url, img, false);
		img.setOnClickListener(new ImageClickListener2(images, j, context));
		return img;
	}
	 
	/**
	 * The pending comment is built up front, with the current user as author and
	 * replyUid/replyUname as target. PostReplyCallback saves it and appends it to
	 * AppConfig.dynamicList at position only after the server returns a non-zero id.
	 */
	public static void postReply(int weiboId, int replyCommentId, int replyUid, String content, int position, String replyUname) {
		final FriendsComment comment = new FriendsComment();
		comment.setContent(content);
		comment.setReplyCommentId(replyCommentId);
		comment.setWeiboId(weiboId);
		comment.setUname(LoginUserHolder.getCurrentUser().getUname());
		comment.setReplyUname(replyUname);
		comment.setUid(LoginUserHolder.getCurrentUser().getUid());
		comment.setReplyUid(replyUid);
		AppUtils.logDebugLabeled("long", "replyUid",replyUid);
		RequestParams params = new RequestParams();

		params.put(
				"token",
				LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("weibo_id", weiboId);
		params.put("reply_comment_id", replyCommentId);
		params.put("content", content);
		RequestDispatcher.startRequest("Weibo/addcomment/", params, "POST",
				new PostReplyCallback(comment, AppConfig.appContext, position));
	}
	/**
	 * Adds one horizontal row holding images from index s up to but excluding e; for example, s=3,
	 * e=6 gives images 3, 4 and 5, so a post's images can be split across rows.
	 */
	public static void addImageViews(int s, int e,List images, LinearLayout layout,Context context,
			ImageLoader imageLoader){
		LinearLayout row = new LinearLayout(context);
		for (int i = s; i < e; i++) {
			row.addView(createImageView(i, images.size(), context, imageLoader, images));
		}
		layout.addView(row);
	}
	/**
	 * Unlike postReply, this uses reply comment id 0 and an empty reply name. The feed lists are
	 * not touched; PostCommentCallback only saves the comment locally and signals its handler.
	 */
	public static void postComment(int weiboId,String content,Context context){
		final FriendsComment comment = new FriendsComment();
		comment.setContent(content);
		comment.setReplyCommentId(0);
		comment.setWeiboId(weiboId);
		comment.setUname(LoginUserHolder.getCurrentUser().getUname());
		comment.setReplyUname("");
		comment.setUid(LoginUserHolder.getCurrentUser().getUid());
		RequestParams params = new RequestParams();

		params.put(
				"token",
				LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("weibo_id", weiboId);
		params.put("reply_comment_id", 0);
		params.put("content", content);
		RequestDispatcher.startRequest("Weibo/addcomment/", params, "POST",
				new PostCommentCallback(comment, context));
	}
	/**
	 * Its single item deletes the entry at pos of AppConfig.secondaryDynamicList and finishes the
	 * Activity.
	 */
	public static void showDeleteListDialog(Context context, final int pos
			) {
		new AlertDialog.Builder(context)
				.setTitle("确定删除该条微博么？")
				.setItems(
						new String[] { "删除该微博" },
						new DeleteListedWeiboListener(context, pos)).show();
	}
	/**
	 * The view carries the feed position under tag_first and the FriendsComment under tag_second.
	 * A comment whose uid equals the current user's offers deletion. Any other comment opens the
	 * comment screen to reply to it, with its id as replyCommentId and its author as the target.
	 */
	public static void handleCommentClick(final Context context, View v) {
		final int position = (Integer) v.getTag(R.id.tag_first);
		final FriendsComment comment = (FriendsComment) v
				.getTag(R.id.tag_second);
		if (LoginUserHolder.getCurrentUser().getUid() == comment.getUid()) {
			new AlertDialog.Builder(context)
					.setTitle("确定删除该条评论么？")
					.setItems(
							new String[] { "删除该评论" },
							new DeleteCommentListener(position, context,
									comment)).show();
		} else {
			Bundle b = new Bundle();
			b.putInt("weiboId",comment.getWeiboId());
			b.putInt("replyCommentId",comment.getCommentId());
			b.putInt("position", position);
			b.putString("uname", comment.getUname());
			b.putInt("replyUid", comment.getUid());
			AppUtils.startActivityWithBundle((Activity)context, FriendsDynamicCommentActivity.class, b);
		}
	}

	/**
	 * The view's tag must be an Integer index into dynamicList; replyCommentId 0 matches what
	 * postComment sends.
	 */
	public static void openDynamicComments(Context context, View view, List dynamicList) {
		int position = (Integer) view
				.getTag();
		FriendsDynamic dynamic = (FriendsDynamic)dynamicList.get(position);
		Bundle b = new Bundle();
		b.putInt("weiboId",dynamic.getWeiboId());
		b.putInt("replyCommentId",0);
		b.putInt("position", position);
		AppUtils.startActivityWithBundle((Activity)context, FriendsDynamicCommentActivity.class, b);
	}

	/**
	 * userCtx opens the comment author's page and nameView opens the replied-to user's page; both
	 * views need a FriendsComment tag.
	 */
	public static void bindUserClicks(View userCtx, View nameView, Context context) {
		userCtx.setOnClickListener(new CommentUserClickListener(context));
		nameView.setOnClickListener(new ReplyUserClickListener(
				context));
	}
	/**
	 * The favor key joins the weibo id and uid as decimal strings, so weibo 12 and uid 345 give
	 * "12345". Only the database and server change; the dynamic's in-memory favors and any adapter
	 * are left as they are.
	 */
	public static void toggleFavor(final FriendsDynamic dynamic,final Context context){
		FriendsFavorDao favorDao= new FriendsFavorDao(context);
		String uniteId=dynamic.getWeiboId()
				+ ""
				+LoginUserHolder.getCurrentUser().getUid();
		if (favorDao.hasFavor(uniteId)) {
			favorDao.deleteFavorsByUniteId(uniteId);
			RequestParams params = new RequestParams();

			params.put(
					"token",
					LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret",
					LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("weibo_id", dynamic.getWeiboId());
			RequestDispatcher.startRequest("Weibo/delFavor/",
					params, "POST", noopCallback);
		}
		else{
			FriendsFavor favor=new FriendsFavor();
			favor.setUid(LoginUserHolder
					.getCurrentUser().getUid());
			favor.setUname(LoginUserHolder.getCurrentUser()
					.getUname());
			favor.setUniteId(uniteId);
			favor.setWeiboId(dynamic.getWeiboId());
			favorDao.saveFavor(favor);
			RequestParams params = new RequestParams();
			params.put(
					"token",
					LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret",
					LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("weibo_id", dynamic.getWeiboId());
			RequestDispatcher.startRequest("Weibo/doFavor/",
					params, "POST", noopCallback);
		}
	}
	/**
	 * Publishes optimistically. A placeholder with weibo id 0, the current user's data, the
	 * content and the local files as images goes to the head of both feed lists and is shown at
	 * once. Then doSaveWeibo is sent with the same params. SaveWeiboCallback later swaps in the
	 * server copy and clears params, so the caller must not reuse them.
	 */
	public static void publishWeibo(RequestParams params) {

		FriendsDynamic obj = new FriendsDynamic();
		obj.setBigimage(LoginUserHolder
				.getCurrentUser().getBigimg());
		obj.setComments(new Vector<FriendsComment>());
		obj.setContent(params.getParam("content"));
		obj.setCtime(System.currentTimeMillis() / 1000 + "");
		obj.setMonth(AppUtils.monthOfTimestamp(System.currentTimeMillis()+""));
		obj.setDay(AppUtils.dayOfMonth(System.currentTimeMillis()+""));
		obj.setFavors(new Vector<FriendsFavor>());
		obj.setFtime("刚刚");
		List<FriendsInfoImage> imageList = new ArrayList<FriendsInfoImage>();
		// getFiles holds the local paths. Each URL serves as both thumbnail and full-size image
		// until the server copy arrives.
		for (String imageUrl : (ArrayList<String>) params.getFiles()) {
			FriendsInfoImage info = new FriendsInfoImage();
			info.setAppIma(imageUrl);
			info.setPicurl(imageUrl);
			info.setWeiboId(0);
			imageList.add(info);
		}
		obj.setImages(imageList);
		obj.setUid(LoginUserHolder.getCurrentUser()
				.getUid());
		obj.setUname(LoginUserHolder
				.getCurrentUser().getUname());
		obj.setWeiboId(0);

		AppConfig.dynamicList.add(0, obj);
		// The secondary list and both adapters may be null and are checked first; dynamicList
		// itself must exist.
		if (AppConfig.secondaryDynamicList != null)
			AppConfig.secondaryDynamicList.add(0, obj);

		if (AppConfig.dynamicAdapter != null)
			AppConfig.dynamicAdapter.notifyDataSetChanged();
		if (AppConfig.secondaryDynamicAdapter != null)
			AppConfig.secondaryDynamicAdapter
					.notifyDataSetChanged();
		RequestDispatcher.startRequest("Weibo/doSaveWeibo/", params, "POST",
				new SaveWeiboCallback(AppConfig.appContext, params));
	}
	/**
	 * Besides the database and server call, this updates the favors of the dynamic at position and
	 * refreshes mDynamicAdapter. Removing reloads that list from the database; adding appends to
	 * the existing list, which must not be null.
	 */
	public static void toggleFavorInList(Integer position,List dynamicList,Context appContext,
			SelectableArrayAdapter mDynamicAdapter){
		FriendsFavorDao favorDao= new FriendsFavorDao(
				appContext);
		FriendsDynamic dynamic=(FriendsDynamic)dynamicList.get(position);
		String uniteId=dynamic.getWeiboId()
				+ ""
				+ LoginUserHolder
						.getCurrentUser().getUid();
		if (favorDao.hasFavor(uniteId)) {
			favorDao.deleteFavorsByUniteId(uniteId);
			List<FriendsFavor> favorList=favorDao.getFavorsByWeiboId(dynamic.getWeiboId());
			((FriendsDynamic)dynamicList.get(position)).setFavors(favorList);
			RequestParams params = new RequestParams();

			params.put(
					"token",
					LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret",
					LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("weibo_id", dynamic.getWeiboId());
			RequestDispatcher.startRequest(
					"Weibo/delFavor/", params, "POST",
					noopCallback);
		}
		else{
			FriendsFavor favor=new FriendsFavor();
			favor.setUid(LoginUserHolder
					.getCurrentUser().getUid());
			favor.setUname(LoginUserHolder.getCurrentUser()
					.getUname());
			favor.setUniteId(uniteId);
			favor.setWeiboId(dynamic.getWeiboId());
			favorDao.saveFavor(favor);
			((FriendsDynamic)dynamicList.get(position)).getFavors().add(favor);
			RequestParams params = new RequestParams();
			params.put(
					"token",
					LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret",
					LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("weibo_id", dynamic.getWeiboId());
			RequestDispatcher.startRequest(
					"Weibo/doFavor/", params, "POST",
					noopCallback);
		}
		mDynamicAdapter.notifyDataSetChanged();
	} 
	/**
	 * Reads only the local database, using the same weibo id plus uid key as the toggles; no
	 * request is sent.
	 */
	public static boolean isFavored(Context context,FriendsDynamic dynamic){
		FriendsFavorDao favorDao = new FriendsFavorDao(context);
		String uniteId = dynamic.getWeiboId()
				+ ""
				+ LoginUserHolder.getCurrentUser()
						.getUid();

		return favorDao.hasFavor(uniteId);
	}
	/**
	 * Its single item deletes the post with this weibo id and finishes the Activity without
	 * changing any feed list.
	 */
	public static void showDeleteAndFinishDialog(Context context, final int id) {
		new AlertDialog.Builder(context)
				.setTitle("确定删除该条微博么？")
				.setItems(
						new String[] { "删除该微博" },
						new DeleteWeiboAndFinishListener(context, id)).show();
	}
	/**
	 * Its single item deletes the entry at position in AppConfig.dynamicList and refreshes
	 * AppConfig.dynamicAdapter.
	 */
	public static void showDeleteDialog(Context context,final int position) {
		new AlertDialog.Builder(context)
				.setTitle("确定删除该条微博么？")
				.setItems(
						new String[] { "删除该微博" },
						new DeleteWeiboListener2(position,
								context)).show();
	}
}
