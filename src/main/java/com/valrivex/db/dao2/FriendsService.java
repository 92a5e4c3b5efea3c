/*
 * Assembles and stores friend feed data across five DAOs: dynamics, favors, comments, images and
 * user info. Each read that returns dynamics fills every one with its favors, comments and images,
 * fetched by the dynamic's weibo id. That costs three queries per dynamic, and comments are copied
 * into a Vector before being set. Deleting a dynamic clears the same four tables by weibo id. The
 * batch save writes the dynamics and then each one's favors, comments and images. The favors page
 * is keyed to the user held by LoginUserHolder.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsUserInfo;
import com.valrivex.db.dao.FriendsCommentDao;
import com.valrivex.db.dao.FriendsDynamicDao;
import com.valrivex.db.dao.FriendsFavorDao;
import com.valrivex.db.dao.FriendsInfoImageDao;
import com.valrivex.db.dao.FriendsUserInfoDao;
import com.valrivex.ui.login.LoginUserHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Friends Service, using FriendsDynamicDao as internal implementation
 * @see FriendsDynamicDao
 */
public class FriendsService {
	
	public static List getComments(Context context, int weiboId, int page) {
		FriendsCommentDao commentDao = new FriendsCommentDao(context);
		List comments = commentDao.getCommentsPage(weiboId, page);
		return comments;
		
	}
	
	public static List getDynamicsByFilter(Context context, int uid, int page, String key, int type) {
		List<FriendsDynamic> dynamics_new = new ArrayList<FriendsDynamic>();
		FriendsDynamicDao dynamicDao = new FriendsDynamicDao(context);
		FriendsFavorDao favorDao = new FriendsFavorDao(context);
		FriendsCommentDao commentDao = new FriendsCommentDao(context);
		FriendsInfoImageDao imageDao = new FriendsInfoImageDao(context);
		// Filtering by uid, key and type happens inside getDynamicsForUser, and this method only
		// adds the children. Example: a page of 10 dynamics costs 1 + 10 × 3 = 31 queries.
		List<FriendsDynamic> dynamics = dynamicDao.getDynamicsForUser(uid, page, key, type);
		for (FriendsDynamic dynamic : dynamics) {
			List<FriendsFavor> favors = favorDao.getFavorsByWeiboId(dynamic.getWeiboId());
			List<FriendsComment> comments = commentDao.getCommentsByWeiboId(dynamic.getWeiboId());
			// A new Vector receives a copy of the comment references, so later changes to the
			// DAO's list do not reach the dynamic.
			Vector vComments = new Vector();
			vComments.addAll(comments);
			List images = imageDao.getImagesByWeiboId(dynamic.getWeiboId());
			dynamic.setFavors(favors);
			dynamic.setComments(vComments);
			dynamic.setImages(images);
			// dynamics_new ends with the same objects in the same order as dynamics; no entry is
			// dropped.
			dynamics_new.add(dynamic);
		}
		return dynamics_new;
		
	}
	
	public static List getDynamicsByKeyword(Context context, int weiboId, String key, int page) {
		List<FriendsDynamic> dynamics_new = new ArrayList<FriendsDynamic>();
		FriendsDynamicDao dynamicDao = new FriendsDynamicDao(context);
		FriendsFavorDao favorDao = new FriendsFavorDao(context);
		FriendsCommentDao commentDao = new FriendsCommentDao(context);
		FriendsInfoImageDao imageDao = new FriendsInfoImageDao(context);
		// The first argument goes to getDynamicsPage with the key and page; the child filling
		// below is the same as in getDynamicsByFilter.
		List<FriendsDynamic> dynamics = dynamicDao.getDynamicsPage(weiboId, key, page);
		for (FriendsDynamic dynamic : dynamics) {
			List<FriendsFavor> favors = favorDao.getFavorsByWeiboId(dynamic.getWeiboId());
			List<FriendsComment> comments = commentDao.getCommentsByWeiboId(dynamic.getWeiboId());
			Vector vComments = new Vector();
			vComments.addAll(comments);
			List images = imageDao.getImagesByWeiboId(dynamic.getWeiboId());
			dynamic.setFavors(favors);
			dynamic.setComments(vComments);
			dynamic.setImages(images);
			dynamics_new.add(dynamic);
		}
		
		return dynamics_new;
		
	}
	
	public static void deleteDynamic(Context context, int weiboId) {
		FriendsDynamicDao dynamicDao = new FriendsDynamicDao(context);
		FriendsFavorDao favorDao = new FriendsFavorDao(context);
		FriendsCommentDao commentDao = new FriendsCommentDao(context);
		FriendsInfoImageDao imageDao = new FriendsInfoImageDao(context);
		// The four deletes are separate calls in this order, and each child table is cleared by
		// weibo id whatever the dynamic delete did.
		dynamicDao.deleteDynamicById(weiboId);//动态表中删除动态
		favorDao.deleteFavorsByWeiboId(weiboId);//喜欢表中删除该动态
		commentDao.deleteByWeiboId(weiboId);//评论表中删除对这个动态的评论
		imageDao.deleteImagesByWeiboId(weiboId);//动态删除了，其对应的图片也要删除
		
	}
	
	public static void saveComment(Context context, FriendsComment comment) {
		FriendsCommentDao friendsDao = new FriendsCommentDao(context);
		friendsDao.saveComment(comment);
	}
	
	public static void saveDynamic(Context context, FriendsDynamic dynamic) {
		FriendsDynamicDao dynamicDao = new FriendsDynamicDao(context);
		// Writes the dynamic and its images only; the favors and comments on the object are not
		// saved here, unlike saveDynamics.
		dynamicDao.saveDynamic(dynamic);
		FriendsInfoImageDao imageDao = new FriendsInfoImageDao(context);
		imageDao.saveImages(dynamic.getImages());
	}
	
	public static void saveFavor(Context context, FriendsFavor favor) {
		FriendsFavorDao friendsFavorDao = new FriendsFavorDao(context);
		// Uses saveFavorWithUid rather than the batch saveFavors used by saveFavors and
		// saveDynamics.
		friendsFavorDao.saveFavorWithUid(favor);
		
	}
	
	public static void saveFriendUserInfo(Context context, FriendsUserInfo userInfo) {
		FriendsUserInfoDao friendsUserInfoDao = new FriendsUserInfoDao(context);
		friendsUserInfoDao.saveUserInfo(userInfo);
		
	}
	
	public static void saveDynamics(Context context, List dynamics) {
		FriendsDynamicDao dao = new FriendsDynamicDao(context);
		FriendsFavorDao favorDao = new FriendsFavorDao(context);
		FriendsCommentDao commentDao = new FriendsCommentDao(context);
		FriendsInfoImageDao imageDao = new FriendsInfoImageDao(context);
		// All dynamics are saved in one call before their children. The list is raw, so every
		// element must be a FriendsDynamic or the cast in the loop throws ClassCastException.
		dao.saveDynamics(dynamics);
		for (Object item : dynamics) {
			FriendsDynamic dynamic = (FriendsDynamic) item;
			favorDao.saveFavors(dynamic.getFavors());//所有喜欢都存起来
			commentDao.saveComments(dynamic.getComments());//所有评论都存起来
			imageDao.saveImages(dynamic.getImages());//所有图片都存起来
		}
		
		
	}
	
	public static FriendsDynamic getDynamic(Context context, int feed_id) {
		FriendsDynamicDao dynamicDao = new FriendsDynamicDao(context);
		FriendsFavorDao favorDao = new FriendsFavorDao(context);
		FriendsCommentDao commentDao = new FriendsCommentDao(context);
		FriendsInfoImageDao imageDao = new FriendsInfoImageDao(context);
		FriendsDynamic dynamic = dynamicDao.getDynamicById(feed_id);
		// A missing dynamic gives null with no child queries. When found, the children are fetched
		// by feed_id, the argument, not by an id read from the object.
		if (dynamic != null) {
			List<FriendsFavor> favors = favorDao.getFavorsByWeiboId(feed_id);
			List<FriendsComment> comments = commentDao.getCommentsByWeiboId(feed_id);
			Vector vComments = new Vector();
			vComments.addAll(comments);
			List images = imageDao.getImagesByWeiboId(feed_id);
			dynamic.setFavors(favors);
			dynamic.setComments(vComments);
			dynamic.setImages(images);
		}
		return dynamic;
		
	}
	
	public static void saveComments(Context context, List list) {
		FriendsCommentDao dao = new FriendsCommentDao(context);
		dao.saveComments(list);
		
	}
	
	public static void deleteComment(Context context, int comment_id) {
		FriendsCommentDao dao = new FriendsCommentDao(context);
		dao.deleteCommentById(comment_id);
		
	}
	
	public static void saveFavors(Context context, List list) {
		FriendsFavorDao dao = new FriendsFavorDao(context);
		dao.saveFavors(list);
		
	}
	
	public static FriendsUserInfo getFriendUserInfo(Context context, int uid) {
		FriendsUserInfoDao dao = new FriendsUserInfoDao(context);
		return dao.getUserInfo(uid);
		
	}
	
	public static void deleteComments(Context context, int toUid) {
		FriendsCommentDao dao = new FriendsCommentDao(context);
		// toUid is used as the reply uid, so every comment replying to that uid is cleared.
		dao.clearByReplyUid(toUid);
		
	}
	
	public static void deleteFavors(Context context, int toUid) {
		FriendsFavorDao dao = new FriendsFavorDao(context);
		// Clears favors by the to-uid.
		dao.clearByTouid(toUid);
		
	}
	
	public static List getFavors(Context context, int page) {
		FriendsFavorDao dao = new FriendsFavorDao(context);
		// LoginUserHolder.getCurrentUser() must be non-null here, since getUid is called on it
		// directly.
		List response = dao.getFavorsPage(LoginUserHolder.getCurrentUser().getUid(), page);
		return response;
		
	}

}
