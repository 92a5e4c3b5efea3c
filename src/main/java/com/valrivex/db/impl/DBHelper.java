/*
 * Maps the app's ORMLite entity classes to tables in one SQLite file and hands out a lazily cached
 * DAO for each entity. Callers get the shared instance through OpenHelperManager and then call a
 * getter. The getter fetches the DAO through getDao on first use and keeps it in a field. close
 * releases the database and resets those fields only while the static isClosed flag is true, and
 * switchDatabase sets that flag around its own close call. The file name comes from the static
 * DATABASE_NAME and is recorded per instance in path, so switchDatabase can tell when the shared
 * helper points at a file other than the current name.
 */
package com.valrivex.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.Bussness;
import com.valrivex.db.bean.Card;
import com.valrivex.db.bean.CardDetail;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.DinamicUser;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.db.bean.FriendsUserInfo;
import com.valrivex.db.bean.GroupDetail;
import com.valrivex.db.bean.GroupList;
import com.valrivex.db.bean.GroupModel;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.bean.HuoDongDetail;
import com.valrivex.db.bean.JointUser;
import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.bean.LeaveMessage;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.bean.LoginUserCareer;
import com.valrivex.db.bean.LoginUserEdu;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.bean.Pic;
import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.bean.RenmaiCardDetail;
import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.db.bean.RenmaiCardUpload;
import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.db.bean.RenmaiUserActivity;
import com.valrivex.db.bean.RenmaiUserBusiness;
import com.valrivex.db.bean.RenmaiUserDetail;
import com.valrivex.db.bean.ShangJi;
import com.valrivex.db.bean.ShangJiImage;
import com.valrivex.db.bean.UserView;
import com.valrivex.db.bean.UserViewBusiness;
import com.valrivex.db.bean.VisitOthor;
import com.valrivex.db.bean.Visitor;
import com.valrivex.db.bean.Wish;
import com.valrivex.model.business.BusinessDetail;
import com.valrivex.model.business.BusinessDetailImage;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.model.business.BusinessTopPic;
import com.valrivex.model.group.GroupInvite;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Not final: the next helper built opens whatever name this holds at that moment, and a helper
	 * that is already open keeps its file until switchDatabase replaces it.
	 */
	public static String DATABASE_NAME = "renmai.db" ;
	/**
	 * Raising this makes SQLite call onUpgrade on an existing file, which drops and recreates
	 * every table listed there, so all stored rows are lost on any version change.
	 */
	private static final int DATABASE_VERSION = 12;
	// close() only releases the database and the cached DAOs while this is set
	public static boolean isClosed;
	/**
	 * Cached DAOs, one per entity class; each stays null until its getter first runs, and close
	 * resets it to null when isClosed is set.
	 */
	private Dao FriendsDynamicDao = null ;
	private Dao RenmaiUserDao = null ;
	private Dao RenmaiCardGroupDao = null ;
	private Dao RenmaiCardDao = null ;
	private Dao CardDetailDao = null ;
	private Dao RenmaiUserDetailDao = null ;
	private Dao UserViewDao = null ;
	private Dao UserViewBusinessDao = null ;
	private Dao RenmaiCardDetailDao = null ;
	private Dao RenmaiCardUploadDao = null ;
	private Dao LoginUserDao = null ;
	private Dao LoginUserEduDao = null ;
	private Dao LoginUserCareerDao = null ;
	private Dao RenmaiUserBusinessDao = null ;
	private Dao RenmaiUserActivityDao = null ;
	private Dao FriendsfavorDao = null ;
	private Dao FriendsCommentDao = null ;
	private Dao FriendsInfoImageDao = null ;
	private Dao BusinessAllInfoDao = null ;
	private Dao BusinessDetailDao = null ;
	private Dao BusinessDetailImageDao = null ;
	private Dao BusinessTopPicDao = null ;
	private Dao HuoDongDao = null ;
	private Dao VisitorDao = null ;
	private Dao VisitOthorDao = null ;
	private Dao JointUserDao = null ;
	private Dao CardDao = null ;
	private Dao PicDao = null ;
	private Dao HuoDongDetailDao = null ;
	private Dao DinamicUserDao = null ;
	private Dao BussnessDao = null ;
	private Dao ShangJiImageDao = null ;
	private Dao ShangJiDao = null ;
	private Dao WishDao = null ;
	private Dao KeyWordDao = null ;
	private Dao ConversationDao = null ;
	private Dao MsgEntityDao = null ;
	private Dao ChatCardDao = null ;
	private Dao friendsUserDao = null ;
	private Dao PushNumbleDao = null ;
	private Dao LeaveMessageDao = null ;
	private Dao GroupDao = null ;
	private Dao GroupDetailDao = null ;
	private Dao inviteBeanDao = null;
	private Dao groupListDao = null;
	/**
	 * Passes a null CursorFactory so SQLite uses its default cursors; the version given here
	 * decides whether opening the file runs onCreate or onUpgrade.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Resolves the absolute path for the name in effect now. switchDatabase compares this
		// stored value, not DATABASE_NAME itself, so it can detect a name changed after
		// construction. Example: a helper built while the name was renmai.db keeps that path even
		// after DATABASE_NAME is set to another file name.
		path = context.getDatabasePath(DATABASE_NAME).getPath();
	}

	// the file this helper opens
	private String path;

	/**
	 * Makes the next OpenHelperManager.getHelper open DATABASE_NAME when the shared helper holds
	 * another file (another user logged in). Returns true then.
	 */
	public static synchronized boolean switchDatabase(Context context) {
		// Static and synchronized, so concurrent calls run one at a time. getHelper returns the
		// shared helper, or builds one for the current DATABASE_NAME if none is held; a freshly
		// built helper matches the name, so this returns false.
		DBHelper helper = OpenHelperManager.getHelper(context, DBHelper.class);
		// Compares full file paths; equal paths mean the shared helper already serves the current
		// database and nothing is torn down.
		if (helper.path.equals(context.getDatabasePath(DATABASE_NAME).getPath())) {
			return false;
		}
		// Lets the manager drop its usage count for this helper. Any close the manager triggers
		// here runs with the caller's isClosed value and may do nothing, which is why the helper
		// is closed directly below.
		OpenHelperManager.releaseHelper();
		// Forces the flag to true only for this close, so the database and cached DAOs are
		// actually released, then restores it so later close calls behave as before.
		boolean wasClosed = isClosed;
		isClosed = true;
		helper.close();
		isClosed = wasClosed;
		// Clears the manager's shared instance so the next getHelper constructs a new DBHelper,
		// which opens the file named by DATABASE_NAME at that moment.
		OpenHelperManager.setHelper(null);
		return true;
	}

	/**
	 * Does nothing unless isClosed is true, so a close arriving while the flag is false leaves the
	 * connection open and the DAO fields intact.
	 */
	@Override public void close() {
		if(isClosed){
			// The connection is closed first; the DAO fields are then reset so each getter asks
			// getDao again instead of returning a DAO obtained before the close.
			super.close();
			FriendsCommentDao=null;
			FriendsDynamicDao=null;
			RenmaiUserDao=null;
			RenmaiCardGroupDao=null;
			RenmaiCardDao=null;
			CardDetailDao=null;
			RenmaiUserDetailDao=null;
			UserViewDao=null;
			UserViewBusinessDao=null;
			RenmaiCardDetailDao=null;
			RenmaiCardUploadDao=null;
			LoginUserDao=null;
			LoginUserEduDao=null;
			LoginUserCareerDao=null;
			RenmaiUserBusinessDao=null;
			RenmaiUserActivityDao=null;
			FriendsfavorDao=null;
			FriendsInfoImageDao=null;
			BusinessAllInfoDao=null;
			BusinessDetailDao=null;
			BusinessDetailImageDao=null;
			BusinessTopPicDao=null;
			HuoDongDao=null;
			JointUserDao=null;
			PicDao=null;
			VisitorDao=null;
			VisitOthorDao=null;
			HuoDongDao=null;
			HuoDongDetailDao=null;
			JointUserDao=null;
			DinamicUserDao=null;
			CardDao=null;
			BussnessDao=null;
			PicDao=null;
			ShangJiImageDao=null;
			ConversationDao=null;
			MsgEntityDao=null;
			ChatCardDao=null;
			ShangJiDao=null;
			WishDao=null;
			KeyWordDao=null;
			friendsUserDao=null;
			PushNumbleDao=null;
			LeaveMessageDao = null ;
			GroupDao = null ;
			GroupDetailDao = null ;
			inviteBeanDao = null ;
			groupListDao = null ;
		}
	}

	/**
	 * Every getter follows this shape: the first call asks getDao for the entity's DAO and stores
	 * it, and later calls return the stored one until close resets it. If getDao throws, the
	 * SQLException propagates and the field stays null, so the next call tries again.
	 */
	public Dao getBusinessDetailDataDao() throws SQLException {
		if (BusinessDetailDao == null) {
			BusinessDetailDao = getDao(BusinessDetail.class);
		}
		return BusinessDetailDao;
	}

	public Dao getBusinessDetailImageDataDao() throws SQLException {
		if (BusinessDetailImageDao == null) {
			BusinessDetailImageDao = getDao(BusinessDetailImage.class);
		}
		return BusinessDetailImageDao;
	}

	/**
	 * BusinessAllInfoDao holds the DAO for BusinessInfo; the field name differs from the entity it
	 * serves.
	 */
	public Dao getBusinessInfoDataDao() throws SQLException {
		if (BusinessAllInfoDao == null) {
			BusinessAllInfoDao = getDao(BusinessInfo.class);
		}
		return BusinessAllInfoDao;
	}

	public Dao getBusinessTopPicDataDao() throws SQLException {
		if (BusinessTopPicDao == null) {
			BusinessTopPicDao = getDao(BusinessTopPic.class);
		}
		return BusinessTopPicDao;
	}

	public Dao getBussnessDataDao() throws SQLException {
		if (BussnessDao == null) {
			BussnessDao = getDao(Bussness.class);
		}
		return BussnessDao;
	}

	public Dao getCardDataDao() throws SQLException {
		if (CardDao == null) {
			CardDao = getDao(Card.class);
		}
		return CardDao;
	}

	public Dao getCardDetailDataDao() throws SQLException {
		if (CardDetailDao == null) {
			CardDetailDao = getDao(CardDetail.class);
		}
		return CardDetailDao;
	}

	public Dao getChatCardDao() throws SQLException {
		if (ChatCardDao == null) {
			ChatCardDao = getDao(ChatCard.class);
		}
		return ChatCardDao;
	}

	public Dao getConversationDao() throws SQLException {
		if (ConversationDao == null) {
			ConversationDao = getDao(Conversation.class);
		}
		return ConversationDao;
	}

	public Dao getDinamicUserDataDao() throws SQLException {
		if (DinamicUserDao == null) {
			DinamicUserDao = getDao(DinamicUser.class);
		}
		return DinamicUserDao;
	}

	public Dao getFriendsCommentDataDao() throws SQLException {
		if (FriendsCommentDao == null) {
			FriendsCommentDao = getDao(FriendsComment.class);
		}
		return FriendsCommentDao;
	}

	public Dao getFriendsDynamicDataDao() throws SQLException {
		if (FriendsDynamicDao == null) {
			FriendsDynamicDao = getDao(FriendsDynamic.class);
		}
		return FriendsDynamicDao;
	}

	public Dao getFriendsFavorDataDao() throws SQLException {
		if (FriendsfavorDao == null) {
			FriendsfavorDao = getDao(FriendsFavor.class);
		}
		return FriendsfavorDao;
	}

	public Dao getFriendsInfoImageDataDao() throws SQLException {
		if (FriendsInfoImageDao == null) {
			FriendsInfoImageDao = getDao(FriendsInfoImage.class);
		}
		return FriendsInfoImageDao;
	}

	/**
	 * Backed by the friendsUserDao field, which serves FriendsUserInfo.
	 */
	public Dao getFriendsUserDao() throws SQLException {
		if (friendsUserDao == null) {
			friendsUserDao = getDao(FriendsUserInfo.class);
		}
		return friendsUserDao;
	}

	/**
	 * GroupDao serves GroupModel; GroupDetail and GroupList have their own getters and fields.
	 */
	public Dao getGroupDao() throws SQLException {
		if (GroupDao == null) {
			GroupDao = getDao(GroupModel.class);
		}
		return GroupDao;
	}

	public Dao getGroupDetailDao() throws SQLException {
		if (GroupDetailDao == null) {
			GroupDetailDao = getDao(GroupDetail.class);
		}
		return GroupDetailDao;
	}

	public Dao getGroupListDao() throws SQLException {
		if (groupListDao == null) {
			groupListDao = getDao(GroupList.class);
		}
		return groupListDao;
	}

	public Dao getHuoDongDataDao() throws SQLException {
		if (HuoDongDao == null) {
			HuoDongDao = getDao(HuoDong.class);
		}
		return HuoDongDao;
	}



	public Dao getHuoDongDetailDao() throws SQLException {
		if (HuoDongDetailDao == null) {
			HuoDongDetailDao = getDao(HuoDongDetail.class);
		}
		return HuoDongDetailDao;
	}

	/**
	 * inviteBeanDao serves GroupInvite, which, like the Business entities, comes from the model
	 * package rather than db.bean.
	 */
	public Dao getInviteBeanDao() throws SQLException {
		if (inviteBeanDao == null) {
			inviteBeanDao = getDao(GroupInvite.class);
		}
		return inviteBeanDao;
	}

	public Dao getJointUserDataDao() throws SQLException {
		if (JointUserDao == null) {
			JointUserDao = getDao(JointUser.class);
		}
		return JointUserDao;
	}



	public Dao getKeyWordDao() throws SQLException {
		if (KeyWordDao == null) {
			KeyWordDao = getDao(KeyWord.class);
		}
		return KeyWordDao;
	}


	public Dao getLeaveMessageDao() throws SQLException {
		if (LeaveMessageDao == null) {
			LeaveMessageDao = getDao(LeaveMessage.class);
		}
		return LeaveMessageDao;
	}

	public Dao getLoginUserCareerDataDao() throws SQLException {
		if (LoginUserCareerDao == null) {
			LoginUserCareerDao = getDao(LoginUserCareer.class);
		}
		return LoginUserCareerDao;
	}




	public Dao getLoginUserDataDao() throws SQLException {
		if (LoginUserDao == null) {
			LoginUserDao = getDao(LoginUser.class);
		}
		return LoginUserDao;
	}

	public Dao getLoginUserEduDataDao() throws SQLException {
		if (LoginUserEduDao == null) {
			LoginUserEduDao = getDao(LoginUserEdu.class);
		}
		return LoginUserEduDao;
	}

	public Dao getMsgEntityDao() throws SQLException {
		if (MsgEntityDao == null) {
			MsgEntityDao = getDao(MsgEntity.class);
		}
		return MsgEntityDao;
	}

	public Dao getPicDataDao() throws SQLException {
		if (PicDao == null) {
			PicDao = getDao(Pic.class);
		}
		return PicDao;
	}

	public Dao getPushNumbleDao() throws SQLException {
		if (PushNumbleDao == null) {
			PushNumbleDao = getDao(PushNumble.class);
		}
		return PushNumbleDao;
	}

	public Dao getRenmaiCardDataDao() throws SQLException {
		if (RenmaiCardDao == null) {
			RenmaiCardDao = getDao(RenmaiCard.class);
		}
		return RenmaiCardDao;
	}

	public Dao getRenmaiCardDetailDataDao() throws SQLException {
		if (RenmaiCardDetailDao == null) {
			RenmaiCardDetailDao = getDao(RenmaiCardDetail.class);
		}
		return RenmaiCardDetailDao;
	}




	public Dao getRenmaiCardGroupDataDao() throws SQLException {
		if (RenmaiCardGroupDao == null) {
			RenmaiCardGroupDao = getDao(RenmaiCardGroup.class);
		}
		return RenmaiCardGroupDao;
	}

	public Dao getRenmaiCardUploadDataDao() throws SQLException {
		if (RenmaiCardUploadDao == null) {
			RenmaiCardUploadDao = getDao(RenmaiCardUpload.class);
		}
		return RenmaiCardUploadDao;
	}

	public Dao getRenmaiUserActivityDataDao() throws SQLException {
		if (RenmaiUserActivityDao == null) {
			RenmaiUserActivityDao = getDao(RenmaiUserActivity.class);
		}
		return RenmaiUserActivityDao;
	}

	public Dao getRenmaiUserBusinessDataDao() throws SQLException {
		if (RenmaiUserBusinessDao == null) {
			RenmaiUserBusinessDao = getDao(RenmaiUserBusiness.class);
		}
		return RenmaiUserBusinessDao;
	}

	public Dao getRenmaiUserDataDao() throws SQLException {
		if (RenmaiUserDao == null) {
			RenmaiUserDao = getDao(RenmaiUser.class);
		}
		return RenmaiUserDao;
	}

	public Dao getRenmaiUserDetailDataDao() throws SQLException {
		if (RenmaiUserDetailDao == null) {
			RenmaiUserDetailDao = getDao(RenmaiUserDetail.class);
		}
		return RenmaiUserDetailDao;
	}

	public Dao getShangJiDataDao() throws SQLException {
		if (ShangJiDao == null) {
			ShangJiDao = getDao(ShangJi.class);
		}
		return ShangJiDao;
	}

	public Dao getShangJiImageDataDao() throws SQLException {
		if (ShangJiImageDao == null) {
			ShangJiImageDao = getDao(ShangJiImage.class);
		}
		return ShangJiImageDao;
	}

	public Dao getUserViewBusinessDataDao() throws SQLException {
		if (UserViewBusinessDao == null) {
			UserViewBusinessDao = getDao(UserViewBusiness.class);
		}
		return UserViewBusinessDao;
	}

	public Dao getUserViewDataDao() throws SQLException {
		if (UserViewDao == null) {
			UserViewDao = getDao(UserView.class);
		}
		return UserViewDao;
	}

	public Dao getVisitOthorDataDao() throws SQLException {
		if (VisitOthorDao == null) {
			VisitOthorDao = getDao(VisitOthor.class);
		}
		return VisitOthorDao;
	}

	public Dao getVisitorDataDao() throws SQLException {
		if (VisitorDao == null) {
			VisitorDao = getDao(Visitor.class);
		}
		return VisitorDao;
	}

	public Dao getWishDao() throws SQLException {
		if (WishDao == null) {
			WishDao = getDao(Wish.class);
		}
		return WishDao;
	}

	/**
	 * Runs when SQLite opens a file that has no schema yet, and again at the end of onUpgrade. It
	 * creates one table per entity class, 45 in all, each derived from its class.
	 */
	@Override public void onCreate(SQLiteDatabase database,
			ConnectionSource source) {
		// Tables are created one after another inside a single try. If one createTable throws, the
		// tables before it exist and the rest are not created, and the exception does not reach
		// the caller.
		try {
			TableUtils.createTable(source, FriendsDynamic.class);
			TableUtils.createTable(source, RenmaiUser.class);
			TableUtils.createTable(source, RenmaiCardGroup.class);
			TableUtils.createTable(source, RenmaiCard.class);
			TableUtils.createTable(source, CardDetail.class);
			TableUtils.createTable(source, RenmaiUserDetail.class);
			TableUtils.createTable(source, UserView.class);
			TableUtils.createTable(source, UserViewBusiness.class);
			TableUtils.createTable(source, RenmaiCardDetail.class);
			TableUtils.createTable(source, RenmaiCardUpload.class);
			TableUtils.createTable(source, LoginUser.class);
			TableUtils.createTable(source, LoginUserEdu.class);
			TableUtils.createTable(source, LoginUserCareer.class);
			TableUtils.createTable(source, RenmaiUserBusiness.class);
			TableUtils.createTable(source, RenmaiUserActivity.class);
			TableUtils.createTable(source, FriendsFavor.class);
			TableUtils.createTable(source, FriendsComment.class);
			TableUtils.createTable(source, FriendsInfoImage.class);
			TableUtils.createTable(source, BusinessInfo.class);
			TableUtils.createTable(source, BusinessDetail.class);
			TableUtils.createTable(source, BusinessDetailImage.class);
			TableUtils.createTable(source, BusinessTopPic.class);
			TableUtils.createTable(source, HuoDong.class);
			TableUtils.createTable(source, HuoDongDetail.class);
			TableUtils.createTable(source, JointUser.class);
			TableUtils.createTable(source, Pic.class);
			TableUtils.createTable(source, Visitor.class);
			TableUtils.createTable(source, VisitOthor.class);
			TableUtils.createTable(source, DinamicUser.class);
			TableUtils.createTable(source, Card.class);
			TableUtils.createTable(source, Bussness.class);
			TableUtils.createTable(source, Wish.class);
			TableUtils.createTable(source, Conversation.class);
			TableUtils.createTable(source, MsgEntity.class);
			TableUtils.createTable(source, ChatCard.class);
			TableUtils.createTable(source, ShangJiImage.class);
			TableUtils.createTable(source, ShangJi.class);
			TableUtils.createTable(source, KeyWord.class);
			TableUtils.createTable(source, PushNumble.class);
			TableUtils.createTable(source, FriendsUserInfo.class);
			TableUtils.createTable(source, LeaveMessage.class);
			TableUtils.createTable(source, GroupModel.class);
			TableUtils.createTable(source, GroupDetail.class);
			TableUtils.createTable(source, GroupInvite.class);
			TableUtils.createTable(source, GroupList.class);
			// Logged through AppUtils at debug level, and only after all 45 createTable calls
			// succeeded.
			AppUtils.logDebug(AppConfig.TAG, "创建表成功！");
		} catch (SQLException e) {
			// Logs the failure with its stack trace under this class's name. Because onCreate
			// still returns normally, SQLite records the new version, so the missing tables are
			// not retried on the next open.
			Log.e(DBHelper.class.getName(), "创建表失败！", e);
			e.printStackTrace();
		}
	}

	/**
	 * Ignores oldVersion and newVersion: any change of DATABASE_VERSION drops every entity table
	 * and rebuilds the schema empty instead of migrating rows. Example: opening a file written at
	 * version 11 with version 12 discards every row in all 45 tables.
	 */
	@Override public void onUpgrade(SQLiteDatabase database,
			ConnectionSource source, int oldVersion, int newVersion) {
		try {
			// Passing true tells dropTable to ignore errors, so a table missing from the old file,
			// such as one added in a later version, does not stop the remaining drops.
			TableUtils.dropTable(source, FriendsDynamic.class, true);
			TableUtils.dropTable(source, RenmaiUser.class, true);
			TableUtils.dropTable(source, RenmaiCardGroup.class, true);
			TableUtils.dropTable(source, RenmaiCard.class, true);
			TableUtils.dropTable(source, CardDetail.class, true);
			TableUtils.dropTable(source, RenmaiUserDetail.class, true);
			TableUtils.dropTable(source, UserView.class, true);
			TableUtils.dropTable(source, UserViewBusiness.class, true);
			TableUtils.dropTable(source, RenmaiCardDetail.class, true);
			TableUtils.dropTable(source, RenmaiCardUpload.class, true);
			TableUtils.dropTable(source, LoginUser.class, true);
			TableUtils.dropTable(source, LoginUserEdu.class, true);
			TableUtils.dropTable(source, LoginUserCareer.class, true);
			TableUtils.dropTable(source, RenmaiUserBusiness.class, true);
			TableUtils.dropTable(source, RenmaiUserActivity.class, true);
			TableUtils.dropTable(source, FriendsFavor.class, true);
			TableUtils.dropTable(source, FriendsComment.class, true);
			TableUtils.dropTable(source, FriendsInfoImage.class, true);
			TableUtils.dropTable(source, BusinessInfo.class, true);
			TableUtils.dropTable(source, BusinessDetail.class, true);
			TableUtils.dropTable(source, BusinessDetailImage.class, true);
			TableUtils.dropTable(source, BusinessTopPic.class, true);
			TableUtils.dropTable(source, HuoDong.class, true);
			TableUtils.dropTable(source, HuoDongDetail.class, true);
			TableUtils.dropTable(source, JointUser.class, true);
			TableUtils.dropTable(source, Pic.class, true);
			TableUtils.dropTable(source, Visitor.class, true);
			TableUtils.dropTable(source, VisitOthor.class, true);
			TableUtils.dropTable(source, DinamicUser.class, true);
			TableUtils.dropTable(source, Card.class, true);
			TableUtils.dropTable(source, Bussness.class, true);
			TableUtils.dropTable(source, ShangJiImage.class, true);
			TableUtils.dropTable(source, ShangJi.class, true);
			TableUtils.dropTable(source, Wish.class, true);
			TableUtils.dropTable(source, KeyWord.class, true);
			TableUtils.dropTable(source, FriendsUserInfo.class, true);
			TableUtils.dropTable(source, Conversation.class, true);
			TableUtils.dropTable(source, MsgEntity.class, true);
			TableUtils.dropTable(source, ChatCard.class, true);
			TableUtils.dropTable(source, PushNumble.class, true);
			TableUtils.dropTable(source, LeaveMessage.class, true);
			TableUtils.dropTable(source, GroupModel.class, true);
			TableUtils.dropTable(source, GroupDetail.class, true);
			TableUtils.dropTable(source, GroupInvite.class, true);
			TableUtils.dropTable(source, GroupList.class, true);
			// Recreates the tables on the same connection. onCreate handles its own SQLException,
			// so the catch below sees only failures from the drops.
			onCreate(database, source);
			AppUtils.logDebug(AppConfig.TAG, "更新表成功！");
		} catch (SQLException e) {
			// If a drop throws, the remaining drops and onCreate are skipped; onUpgrade still
			// returns normally, so SQLite records the new version anyway.
			Log.e(DBHelper.class.getName(), "更新表失败！", e);
			e.printStackTrace();
		}
	}

}
