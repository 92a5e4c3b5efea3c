/*
 * Reads and writes chat messages. Raw SQL selects either one-to-one messages or the messages of a
 * cluster, and each row goes through MsgEntityMapper or MsgEntityNamedMapper. Type 4 messages then
 * get their chat card filled in from ChatService. Other methods insert a message if its id is
 * absent, update one, or delete by id, cluster or sender. SQLExceptions are printed and turn into
 * null, the unchanged input, or no effect.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MsgEntityDao {
	private DBHelper helper = null;
	private Context context;
	private Dao msgEntityDao;

	public MsgEntityDao(Context context) {
		this.context = context;
		try {
			msgEntityDao = getHelper().getMsgEntityDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public MsgEntity insertIfAbsent(MsgEntity msgEntity) {
		// After an SQLException the passed object is returned as is. Otherwise createIfNotExists
		// returns the stored row when the id already exists, or else the newly created msgEntity.
		MsgEntity returnObj = msgEntity;
		try {
			// 存在就立刻返回，插入之前会自动查询
			returnObj = (MsgEntity) msgEntityDao.createIfNotExists(msgEntity);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return returnObj;
	}

	public DBHelper getHelper() {
		if (helper == null) {
			helper = OpenHelperManager.getHelper(this.context, DBHelper.class);
		}
		return helper;
	}

	public List findByUids(int toUid, int fromUid) {
		// Passes no extra clause after the ordering.
		return findMessages(toUid, fromUid, "");
	}

	public List findMessages(int toUid, int fromUid, String where) {
		try {
			// Selects only messages outside any cluster (clusterid ISNULL) with reMark 0 for this
			// exact to/from pair, ordered by date and then messageId. The where text is appended
			// after that ORDER BY list, so it must be text that is valid there, such as a LIMIT.
			String p = "SELECT m.* FROM msgentity m WHERE m.clusterid ISNULL AND m.reMark = 0 AND "
					+ "m.toUid = " + toUid + " AND m.fromUid = " + fromUid
					+ " ORDER BY m.date ,m.messageId " + " " + where;
			List<MsgEntity> allMsg = new ArrayList<MsgEntity>();
			Iterable<MsgEntity> resultEntities = msgEntityDao
					.queryRaw(p, new MsgEntityMapper(this));
			// 填充 chatcard
			for (MsgEntity msg : resultEntities) {
				// 随手名片
				if (msg.getType() == 4) {
					// A type 4 message stores a card id in its content. When ChatService returns
					// that card, content is rewritten to the card's id and the card is attached;
					// otherwise the message is kept unchanged.
					ChatCard cc = ChatService.getChatCard(context,
							StringUtils.toInt(msg.getContent()));
					if (cc != null) {
						msg.setContent(String.valueOf(cc.getId()));
						msg.setChatCard(cc);
					}
				}
				allMsg.add(msg);
			}
			return allMsg;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public List findByCluster(int toUid, String clusterid, int reMark) {
		return findClusterMessages(toUid, clusterid, reMark, "");
	}

	public List findClusterMessages(int toUid, String clusterid, int reMark,
			String where) {
		try {
			// reMark and toUid are written into the SQL text, while clusterid is bound to the ?
			// placeholder through the argument passed to queryRaw. The where text again follows
			// the ORDER BY list.
			String p = "SELECT m.* FROM msgentity m "
					+ "WHERE 1=1 AND m.reMark = " + reMark + " AND m.toUid = "
					+ toUid + " AND m.clusterid = ?"
					+ " ORDER BY m.date ,m.messageId " + where;
			AppUtils.logDebug("111111",
					"------" + p);

			List<MsgEntity> allMsg = new ArrayList<MsgEntity>();
			// Uses the named mapper, which also fills fromName.
			Iterable<MsgEntity> resultEntities = msgEntityDao.queryRaw(p,
					new MsgEntityNamedMapper(this), clusterid);
			// 填充 chatcard
			for (MsgEntity msg : resultEntities) {
				// 随手名片
				if (msg.getType() == 4) {
					ChatCard cc = ChatService.getChatCard(context,
							StringUtils.toInt(msg.getContent()));
					if (cc != null) {
						msg.setContent(String.valueOf(cc.getId()));
						msg.setChatCard(cc);
					}
				}
				allMsg.add(msg);
			}
			return allMsg;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void deleteById(int id) {
		try {
			msgEntityDao.deleteById(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteByCluster(String clusterid) {
		try {
			// Deletes every row in the cluster, whatever its toUid or reMark.
			List toDelete = msgEntityDao
					.queryForEq("clusterid", clusterid);

			msgEntityDao.delete(toDelete);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public MsgEntity updateMessage(MsgEntity msg) {
		try {
			msgEntityDao.update(msg);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns null on every path, so callers keep using the object they passed in.
		return null;
	}

	public void deleteByFromUid(int fromUid) {
		try {
			// Removes every message sent by fromUid, cluster messages included.
			List toDelete = msgEntityDao
					.queryForEq("fromUid", fromUid);

			msgEntityDao.delete(toDelete);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
