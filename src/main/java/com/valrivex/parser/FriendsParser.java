/*
 * Turns JSON responses from the friends feed into bean objects, and for notices also writes the
 * results through FriendsService. Every response is a JSON object whose fields are read with
 * strict getters, so any missing or mistyped key raises JSONException. Each method catches that
 * exception and falls back to a fixed result: a partial list, 0, "" or null, depending on the
 * method. Several methods fill author or reply fields from LoginUserHolder's current user rather
 * than from the JSON, so they expect a user to be held there when called. Child beans (comments,
 * favors, images) get the parent's weibo id copied in, not read from their own JSON.
 */
package com.valrivex.parser;

import android.content.Context;

import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.db.bean.FriendsList;
import com.valrivex.db.bean.FriendsUserInfo;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsParser {
	/**
	 * Builds one page of the feed. When success is 0 the list comes back carrying only the
	 * message; any other success value goes on to page and item parsing. Because "message" is read
	 * first, a response without it skips straight to the catch block.
	 */
	public static FriendsList parseFriendsList(String json) {
		FriendsList list = new FriendsList();
		List<FriendsDynamic> dynamicList = new ArrayList<FriendsDynamic>();
		try {
			JSONObject json1 = new JSONObject(json);
			String message = json1.getString("message");
			list.setMessage(message);
			int success = json1.getInt("success");
			if (success == 0) {
				return list;
			}
			JSONObject data = json1.getJSONObject("data");
			int nowPage = data.getInt("nowPage");
			int totalPage = data.getInt("totalPages");
			list.setNowPage(nowPage);
			list.setTotalPage(totalPage);
			JSONArray dataDynamics = data.getJSONArray("data");
			for (int i = 0; i < dataDynamics.length(); i++) {
				JSONObject dynamic = dataDynamics.getJSONObject(i);
				FriendsDynamic friendsDynamic = new FriendsDynamic();
				friendsDynamic.setWeiboId(dynamic.getInt("weibo_id"));
				friendsDynamic.setUid(dynamic.getInt("uid"));
				friendsDynamic.setUname(dynamic.getString("uname"));
				friendsDynamic.setContent(dynamic.getString("content"));
				friendsDynamic.setBigimage(dynamic.getString("bigimg"));
				friendsDynamic.setCtime(dynamic.getString("ctime"));
				friendsDynamic.setFtime(dynamic.getString("ftime"));
				friendsDynamic.setFromMod(dynamic.getString("from_mod"));
				// from_id is the only source field checked for null here; a null leaves the bean's
				// fromId at whatever FriendsDynamic starts with.
				if (!dynamic.isNull("from_id")) {
					int h = dynamic.getInt("from_id");
					friendsDynamic.setFromId(h);
				}
				friendsDynamic.setFromName(dynamic.getString("from_name"));
				JSONArray commentList = dynamic.getJSONArray("commentList");
				Vector<FriendsComment> commentsList = new Vector<FriendsComment>();
				for (int j = 0; j < commentList.length(); j++) {
					JSONObject comment = commentList.getJSONObject(j);
					FriendsComment friendsComment = new FriendsComment();
					friendsComment.setCommentId(comment.getInt("comment_id"));
					// Comments carry no weibo id of their own in this payload, so the parent's id
					// is copied in so each comment can be tied back to its dynamic.
					friendsComment.setWeiboId(friendsDynamic.getWeiboId());
					friendsComment.setUid(comment.getInt("uid"));
					friendsComment.setReplyCommentId(comment
							.getInt("reply_comment_id"));
					friendsComment.setReplyUid(comment.getInt("reply_uid"));
					friendsComment.setContent(comment.getString("content"));
					friendsComment.setIsDel(comment.getInt("isdel"));
					friendsComment.setUname(comment.getString("uname"));
					friendsComment
							.setReplyUname(comment.getString("reply_uname"));
					friendsComment.setBigimg(comment.getString("bigimg"));
					commentsList.add(friendsComment);
				}
				friendsDynamic.setComments(commentsList);
				JSONArray favorList = dynamic.getJSONArray("favorList");
				List<FriendsFavor> favors = new ArrayList<FriendsFavor>();
				for (int j = 0; j < favorList.length(); j++) {
					JSONObject favor = favorList.getJSONObject(j);
					FriendsFavor friendsFavor = new FriendsFavor();
					friendsFavor.setUid(favor.getInt("uid"));
					friendsFavor.setWeiboId(friendsDynamic.getWeiboId());
					friendsFavor.setUname(favor.getString("uname"));
					// The unite id is the weibo id and uid joined as text, e.g. weibo 12 and uid
					// 345 give "12345".
					String id = friendsFavor.getWeiboId() + ""
							+ friendsFavor.getUid();
					friendsFavor.setUniteId(id);
					// In this feed the favor's target user is the dynamic's author, unlike
					// parseAndSaveNotices, which uses the logged-in user.
					int touid = friendsDynamic.getUid();
					friendsFavor.setTouid(touid);
					favors.add(friendsFavor);
				}
				friendsDynamic.setFavors(favors);
				JSONArray imgList = dynamic.getJSONArray("imgList");
				List<FriendsInfoImage> images = new ArrayList<FriendsInfoImage>();
				for (int j = 0; j < imgList.length(); j++) {
					JSONObject img = imgList.getJSONObject(j);
					FriendsInfoImage infoImage = new FriendsInfoImage();
					infoImage.setWeiboId(friendsDynamic.getWeiboId());
					infoImage.setPicurl(img.getString("picurl"));
					infoImage.setAppIma(img.getString("appimg"));
					images.add(infoImage);
				}
				// Appending "000" multiplies the numeric value by 1000, e.g. "1400000000" becomes
				// "1400000000000", and that string is what the day and month helpers receive.
				String tempTime = friendsDynamic.getCtime() + "000";
				int day = AppUtils.dayOfMonth(tempTime);
				int month = AppUtils.monthOfTimestamp(tempTime);
				friendsDynamic.setDay(day);
				friendsDynamic.setMonth(month);
				friendsDynamic.setImages(images);
				dynamicList.add(friendsDynamic);
			}
			list.setDynamics(dynamicList);
		} catch (JSONException e) {
			e.printStackTrace();
			list.setDynamics(dynamicList);
			list.setTotalPage(0);
		}
		return list;
	}

	/**
	 * Same page flow as parseFriendsList, but for one user's own posts. Author uid, name and
	 * avatar come from userInfo, so it must be non-null; a null would throw a
	 * NullPointerException, which this catch block does not handle.
	 */
	public static FriendsList parseUserFriendsList(String json,
			FriendsUserInfo userInfo) {
		FriendsList list = new FriendsList();
		List<FriendsDynamic> dynamicList = new ArrayList<FriendsDynamic>();
		try {
			JSONObject json1 = new JSONObject(json);
			String message = json1.getString("message");
			list.setMessage(message);
			int success = json1.getInt("success");
			if (success == 0) {
				return list;
			}
			JSONObject data = json1.getJSONObject("data");
			int nowPage = data.getInt("nowPage");
			int totalPage = data.getInt("totalPages");
			list.setNowPage(nowPage);
			list.setTotalPage(totalPage);
			JSONArray dataDynamics = data.getJSONArray("data");
			for (int i = 0; i < dataDynamics.length(); i++) {
				JSONObject dynamic = dataDynamics.getJSONObject(i);
				FriendsDynamic friendsDynamic = new FriendsDynamic();
				friendsDynamic.setWeiboId(dynamic.getInt("weibo_id"));
				friendsDynamic.setUid(userInfo.getUid());
				friendsDynamic.setUname(userInfo.getUname());
				friendsDynamic.setContent(dynamic.getString("content"));
				friendsDynamic.setBigimage(userInfo.getBigImage());
				friendsDynamic.setCtime(dynamic.getString("ctime"));
				// ftime is blanked rather than read, and comments and favors below get empty
				// containers, because this payload is never read for them.
				friendsDynamic.setFtime("");
				// from_mod being non-null is taken to mean from_id and from_name are present too;
				// if either is missing, the whole page falls into the catch block.
				if (!dynamic.isNull("from_mod")) {
					friendsDynamic.setFromMod(dynamic.getString("from_mod"));
					friendsDynamic.setFromId(dynamic.getInt("from_id"));
					friendsDynamic.setFromName(dynamic.getString("from_name"));
				}
				Vector<FriendsComment> comments = new Vector<FriendsComment>();
				List<FriendsFavor> favors = new ArrayList<FriendsFavor>();
				friendsDynamic.setComments(comments);
				friendsDynamic.setFavors(favors);
				JSONArray imgList = dynamic.getJSONArray("imgList");
				List<FriendsInfoImage> images = new ArrayList<FriendsInfoImage>();
				for (int j = 0; j < imgList.length(); j++) {
					JSONObject img = imgList.getJSONObject(j);
					FriendsInfoImage infoImage = new FriendsInfoImage();
					infoImage.setWeiboId(friendsDynamic.getWeiboId());
					infoImage.setPicurl(img.getString("picurl"));
					infoImage.setAppIma(img.getString("appimg"));
					images.add(infoImage);
				}
				String tempTime = friendsDynamic.getCtime() + "000";
				int day = AppUtils.dayOfMonth(tempTime);
				int month = AppUtils.monthOfTimestamp(tempTime);
				friendsDynamic.setDay(day);
				friendsDynamic.setMonth(month);
				friendsDynamic.setImages(images);
				dynamicList.add(friendsDynamic);
			}
			list.setDynamics(dynamicList);
		} catch (JSONException e) {
			e.printStackTrace();
			list.setDynamics(dynamicList);
			list.setTotalPage(0);
		}
		return list;
	}

	/**
	 * Splits the notice array into comments (favor == 0) and favors (any other value), then saves
	 * both lists. A JSONException on any element aborts before either save call, so a bad entry
	 * means nothing from the response is stored.
	 */
	public static void parseAndSaveNotices(String json, Context context) {
		List<FriendsComment> comments = new ArrayList<FriendsComment>();
		List<FriendsFavor> favors = new ArrayList<FriendsFavor>();
		try {
			JSONObject json1 = new JSONObject(json);
			JSONArray dataArray = json1.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject jsonObject = dataArray.getJSONObject(i);
				int favor = jsonObject.getInt("favor");
				if (favor == 0) {
					FriendsComment friendsComment = new FriendsComment();
					friendsComment.setCommentId(jsonObject.getInt("comment_id"));
					friendsComment.setWeiboId(jsonObject.getInt("weibo_id"));
					friendsComment.setUid(jsonObject.getInt("uid"));
					friendsComment.setReplyCommentId(jsonObject
							.getInt("reply_comment_id"));
					friendsComment.setReplyUid(jsonObject.getInt("reply_uid"));
					friendsComment.setContent(jsonObject.getString("content"));
					// ftime is optional here. When it is absent or null, ctime is not set.
					if (jsonObject.has("ftime")
							&& !jsonObject.isNull("ftime")) {
						friendsComment.setCtime(jsonObject.getString("ftime"));
					}
					friendsComment.setUname(jsonObject.getString("uname"));
					// Notices are addressed to the logged-in user, so that user's name fills the
					// reply name.
					friendsComment.setReplyUname(LoginUserHolder
							.getCurrentUser().getUname());
					friendsComment.setBigimg(jsonObject.getString("bigimg"));
					comments.add(friendsComment);
					System.out.println(friendsComment.toString());
				} else {
					FriendsFavor friendsFavor = new FriendsFavor();
					friendsFavor.setUid(jsonObject.getInt("uid"));
					friendsFavor.setUname(jsonObject.getString("uname"));
					friendsFavor.setWeiboId(jsonObject.getInt("weibo_id"));
					String id = friendsFavor.getWeiboId() + ""
							+ friendsFavor.getUid();
					friendsFavor.setUniteId(id);
					friendsFavor.setCtime(jsonObject.getString("ctime"));
					int touid = LoginUserHolder.getCurrentUser().getUid();
					friendsFavor.setTouid(touid);
					friendsFavor.setBigimg(jsonObject.getString("bigimg"));
					favors.add(friendsFavor);
				}
			}
			// Comments are written before favors; both calls run only after the whole array
			// parsed.
			FriendsService.saveComments(context, comments);
			FriendsService.saveFavors(context, favors);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 both when success is not 1 and when parsing fails, so callers cannot tell those
	 * cases apart by the result.
	 */
	public static int parseCommentId(String json) {
		int commentId = 0;
		try {
			JSONObject json1 = new JSONObject(json);
			int success = json1.getInt("success");
			if (success == 1) {
				commentId = json1.getJSONObject("data").getInt("comment_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentId;
	}

	/**
	 * Parses the server's echo of a newly posted dynamic. It returns null when success is 0 or on
	 * any parse error; other success values are parsed.
	 */
	public static FriendsDynamic parseDynamic(String json) {
		FriendsDynamic friendsDynamic = new FriendsDynamic();
		try {
			JSONObject json1 = new JSONObject(json);
			int success = json1.getInt("success");
			if (success == 0) {
				return null;
			}
			JSONObject data = json1.getJSONObject("data");
			friendsDynamic.setWeiboId(data.getInt("weibo_id"));
			friendsDynamic.setUid(data.getInt("uid"));
			// Name and avatar come from the current user, not the response, while uid is taken
			// from the data.
			friendsDynamic
					.setUname(LoginUserHolder.getCurrentUser().getUname());
			friendsDynamic.setContent(data.getString("content"));
			friendsDynamic.setBigimage(LoginUserHolder.getCurrentUser()
					.getBigimg());
			friendsDynamic.setCtime(data.getString("ctime"));
			friendsDynamic.setFtime(data.getString("ftime"));
			if (!data.isNull("from_mod")) {
				friendsDynamic.setFromMod(data.getString("from_mod"));
				friendsDynamic.setFromId(data.getInt("from_id"));
				friendsDynamic.setFromName(data.getString("from_name"));
			}
			JSONArray imgList = data.getJSONArray("imgList");
			List<FriendsInfoImage> images = new ArrayList<FriendsInfoImage>();
			for (int j = 0; j < imgList.length(); j++) {
				JSONObject img = imgList.getJSONObject(j);
				FriendsInfoImage infoImage = new FriendsInfoImage();
				infoImage.setWeiboId(friendsDynamic.getWeiboId());
				infoImage.setPicurl(img.getString("picurl"));
				infoImage.setAppIma(img.getString("appimg"));
				images.add(infoImage);
			}
			friendsDynamic.setFavors(new ArrayList<FriendsFavor>());// 空白集合
			friendsDynamic.setComments(new Vector<FriendsComment>());// 空白集合
			friendsDynamic.setImages(images);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return friendsDynamic;
	}

	/**
	 * Falls back to "" if the JSON or its message key can't be read.
	 */
	public static String parseMessage(String json) {
		String message = "";
		try {
			JSONObject json1 = new JSONObject(json);
			message = json1.getString("message");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * No success check: the data block is read directly, and any failure yields null.
	 */
	public static FriendsUserInfo parseUserInfo(String json) {
		FriendsUserInfo userInfo = new FriendsUserInfo();
		try {
			JSONObject json1 = new JSONObject(json);
			JSONObject data = json1.getJSONObject("data");
			userInfo.setUid(data.getInt("uid"));
			userInfo.setUname(data.getString("uname"));
			userInfo.setBigImage(data.getString("bigimg"));
			userInfo.setWeiboBg(data.getString("weibo_bg"));
		} catch (JSONException e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}

	/**
	 * "" is returned when the data block or weibo_bg is missing.
	 */
	public static String parseWeiboBg(String json) {
		String weiboBg = "";
		try {
			JSONObject json1 = new JSONObject(json);
			JSONObject data = json1.getJSONObject("data");
			weiboBg = data.getString("weibo_bg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return weiboBg;
	}

	public static String parseServicePhone(String json) {
		String servicePhone = "";
		try {
			JSONObject json1 = new JSONObject(json);
			JSONObject data = json1.getJSONObject("data");
			servicePhone = data.getString("servicePhone");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return servicePhone;
	}

	/**
	 * A success other than 1 returns a freshly built, unfilled comment rather than null; only a
	 * parse failure returns null, so callers must handle both results.
	 */
	public static FriendsComment parseComment(String json) {
		FriendsComment comment = new FriendsComment();
		try {
			JSONObject json1 = new JSONObject(json);
			int success = json1.getInt("success");
			if (success != 1) {
				return comment;
			}
			JSONObject data = json1.getJSONObject("data");
			comment.setCommentId(data.getInt("comment_id"));
			comment.setWeiboId(data.getInt("weibo_id"));
			comment.setUid(data.getInt("uid"));
			comment.setReplyCommentId(data.getInt("reply_comment_id"));
			comment.setReplyUid(data.getInt("reply_uid"));
			comment.setContent(data.getString("content"));
			comment.setCtime(data.getString("ctime"));
			comment.setUname(data.getString("uname"));
			comment.setReplyUname(LoginUserHolder.getCurrentUser().getUname());
			comment.setBigimg(data.getString("bigimg"));
		} catch (JSONException e) {
			e.printStackTrace();
			comment = null;
		}
		return comment;
	}

	/**
	 * Same pattern as parseComment: success other than 1 gives an empty favor, and a parse error
	 * gives null. The unite id is built the same way as in the feed parser.
	 */
	public static FriendsFavor parseFavor(String json) {
		FriendsFavor friendsFavor = new FriendsFavor();
		try {
			JSONObject json1 = new JSONObject(json);
			int success = json1.getInt("success");
			if (success != 1) {
				return friendsFavor;
			}
			JSONObject data = json1.getJSONObject("data");
			friendsFavor.setUid(data.getInt("uid"));
			friendsFavor.setWeiboId(data.getInt("weibo_id"));
			friendsFavor.setUname(data.getString("uname"));
			friendsFavor.setCtime(data.getString("ctime"));
			friendsFavor.setBigimg(data.getString("bigimg"));
			String id = friendsFavor.getWeiboId() + ""
					+ friendsFavor.getUid();
			friendsFavor.setUniteId(id);
		} catch (JSONException e) {
			e.printStackTrace();
			friendsFavor = null;
		}
		return friendsFavor;
	}
}
