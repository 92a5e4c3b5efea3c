package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for conversation rows through the ORMLite Dao taken from the shared DBHelper. Every
 * method prints and swallows exceptions, so callers get a fallback value (null, 0 or the argument)
 * instead of an error.
 */
public class ConversationDao {

    private DBHelper dbHelper = null;

    private Context context;

    private Dao conversationDao;

    public ConversationDao(Context context) {
        this.context = context;
        try {
            // If the Dao cannot be obtained, the error is only printed and conversationDao stays
            // null.
            conversationDao = getDbHelper().getConversationDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored row when one with the same id already exists. On a SQLException the
     * passed entity comes back unchanged.
     */
    public Conversation insertIfAbsent(Conversation entity) {
        try {
            return (Conversation) conversationDao.createIfNotExists(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entity;
    }
    
	/**
	 * Finds one stored conversation. toUid and fromUid or clusterid are bound as parameters, while
	 * reMark is appended as a number. Returns the first match, or null when nothing matches or any
	 * exception occurs.
	 */
	public Conversation findConversation(String toUid, String fromUid, String clusterid, int reMark) {
		try {
			String where = "";
			String[] args;
			// null, "" and "0" all mean no cluster. Such rows match on toUid and fromUid with a
			// null clusterid. Cluster rows match on toUid and clusterid and ignore fromUid.
			if (clusterid == null || "".equals(clusterid) || "0".equals(clusterid)) {
				where = " AND c.clusterid ISNULL AND c.toUid = ?"
						+ " AND c.fromUid = ? AND c.remark = "
						+ reMark;
				args = new String[]{toUid, fromUid};
			} else {
				where = " AND c.toUid = ? AND c.clusterid = ?"
						+ " AND c.remark = " + reMark;
				args = new String[]{toUid, clusterid};
			}
			String sql = "SELECT c.* FROM conversation c WHERE 1=1 " + where;
			List lc = new ArrayList();
			GenericRawResults<Conversation> rawResults = conversationDao
					.queryRaw(sql, new ConversationBasicRowMapper(this), args);
			for (Conversation c : rawResults) {
				lc.add(c);
			}
			return lc.size() > 0 ? (Conversation) lc.get(0) : null;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

    /**
     * Fetched lazily once per DAO instance through OpenHelperManager.
     */
    public DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);
        }
        return dbHelper;
    }

    /**
     * Lists a user's conversations. Clusters with reMark 1 and 2 are grouped by clusterid, and
     * direct chats with reMark 0 by fromUid. Each row is left-joined to msgentity for message
     * fields. The aliases datetime, style and cdate are the names ConversationRowMapper and the
     * outer ORDER BY rely on. Returns null on error.
     */
    public List listConversations(int toUid) {
        try {
            List lc = new ArrayList();
            String sql = "SELECT u.* from "
                    + "(SELECT t1.* FROM "
                    + "(SELECT m.date as datetime, m.type AS style, c.date as cdate ,m.content, c.* FROM conversation c " +
                    "LEFT JOIN msgentity m ON c.clusterid = m.clusterid " +
                    "WHERE 1=1 AND c.clusterid NOTNULL AND c.reMark = 1 AND c.toUid = "
                    + toUid
                    + " "
                    + "ORDER BY m.messageId ) t1 "
                    + "GROUP BY t1.clusterid "
                    + "UNION "
                    + "SELECT t3.* FROM "
                    + "(SELECT m.date as datetime, m.type AS style, c.date as cdate ,m.content, c.* FROM conversation c " +
                    "LEFT JOIN msgentity m ON c.clusterid = m.clusterid " +
                    "WHERE 1=1 AND c.clusterid NOTNULL AND c.reMark = 2 AND c.toUid = "
                    + toUid
                    + " "
                    + "ORDER BY m.messageId ) t3 "
                    + "GROUP BY t3.clusterid "
                    + "UNION "
                    + "SELECT t2.* FROM "
                    + " (SELECT m.date as datetime, m.type AS style, c.date as cdate ,m.content, c.* FROM conversation c " +
                    "LEFT JOIN msgentity m ON m.clusterid ISNULL AND c.fromUid = m.fromUid " +
                    "WHERE 1=1 AND c.clusterid ISNULL AND c.reMark = 0 AND  c.toUid = " + toUid
                    + " "
                    + "ORDER BY  m.messageId ) t2 "
                    + "GROUP BY t2.fromUid "
                    + ") u ORDER BY u.Identity DESC, u.cdate DESC";

            GenericRawResults<Conversation> rawResults = conversationDao
                    .queryRaw(sql, new ConversationRowMapper(this));
            for (Conversation c : rawResults) {
                lc.add(c);
            }
            return lc;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sum of the number column over all conversations. Stays 0 if the query fails.
     */
    public long getTotalNumber() {
        long count = 0;
        try {
            String queryRaw = "SELECT SUM(c.number) FROM conversation c ";
            count = conversationDao.queryRawValue(queryRaw);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Removes every row whose sessionId equals the argument, not just one.
     */
    public void deleteBySessionId(int sessionId) {
        try {
            conversationDao.delete(conversationDao.queryForEq("sessionId", sessionId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateConversation(Conversation conversation) {
        try {
            conversationDao.update(conversation);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives back the reloaded row only when the update touched at least one row. Otherwise the
     * argument is returned as passed.
     */
    public Conversation refreshConversation(Conversation conversation) {
        try {
            if (conversationDao.update(conversation) > 0) {
                return (Conversation) conversationDao.queryForSameId(conversation);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return conversation;
    }

	/**
	 * Looks up the stored row with the same keys, adjusts its unread count, copies the incoming
	 * fields over it, saves and reloads it. Returns the argument when the update changes no row or
	 * throws.
	 */
	public Conversation mergeConversation(Conversation conversation) {
		try {
			Conversation c = findConversation(conversation.getToUid(),
					conversation.getFromUid(), conversation.getClusterid(),
					conversation.getReMark());
			if (c == null) {
				return conversation;
			}
			// the unread count is not raised for the chat that is currently open
			if ((RenmaiApp.chatParams.size() != 0 && RenmaiApp.chatParams.get("fromUid") != null
					&& RenmaiApp.chatParams.get("fromUid").equals(
							c.getFromUid()) && conversation.getReMark() == 0)
					|| (RenmaiApp.chatParams.size() != 0 && RenmaiApp.chatParams.get("clusterId") != null
							&& RenmaiApp.chatParams.get("clusterId").equals(
									c.getClusterid()) && (conversation
							.getReMark() == 1 || conversation.getReMark() == 2))) {
				c.setNumber(StringUtils.toInt(c.getNumber()));
			} else if (c != null
					&& (c.getReMark() == 1 || c.getReMark() == 0)) {
				c.setNumber(StringUtils.toInt(c.getNumber()) + 1);
			} else if (c != null && c.getReMark() == 2
					&& c.getFromImage() != null) {
				c.setNumber(StringUtils.toInt(c.getNumber()) + 1);
			} else {
				c.setNumber(StringUtils.toInt(c.getNumber()));
			}
			if (conversation.getFromImage() != null) {
				c.setFromImage(conversation.getFromImage());
			}
			// Keys such as clusterid and reMark are copied too, so the stored row takes the
			// incoming values.
			c.setDate(conversation.getDate());
			c.setFromName(conversation.getFromName());
			c.setFromUid(conversation.getFromUid());
			c.setToUid(conversation.getToUid());
			c.setClusterid(conversation.getClusterid());
			c.setClusterName(conversation.getClusterName());
			c.setCreateid(conversation.getCreateid());
			c.setJsonStr(conversation.getJsonStr());
			c.setReMark(conversation.getReMark());

			if (StringUtils.toInt(conversationDao.update(c)) > 0) {
				return (Conversation) conversationDao.queryForSameId(c);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conversation;
	}

}
