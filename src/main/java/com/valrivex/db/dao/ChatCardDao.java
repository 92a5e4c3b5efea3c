/*
 * Reads, inserts and deletes ChatCard rows with an ORMLite DAO obtained from the shared DBHelper
 * at construction. Lookup by id runs raw SQL and converts rows with ChatCardRowMapper; inserts and
 * deletes call the dao directly.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChatCardDao {
	private DBHelper helper = null;
	private Dao dao;
	private Context context;

	public ChatCardDao(Context context) {
		this.context = context;
		try {
			this.dao = getHelper().getChatCardDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ChatCard findById(int id) {
		try {
			List<ChatCard> list = new ArrayList<ChatCard>();
			RawRowMapper rawRowMapper = new ChatCardRowMapper(this);
			GenericRawResults<ChatCard> results = dao.queryRaw(
					"SELECT c.* FROM chatcard c WHERE c.id = " + id, rawRowMapper);

			for (ChatCard chatCard : results) {
				list.add(chatCard);
			}
			if (list.size() > 0) {
				return list.get(0);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}

	public ChatCard create(ChatCard chatCard) {
		try {
			// Returns the object that createIfNotExists gives back, which is the stored row when
			// one with the same id already exists; after a SQLException the argument comes back
			// unchanged.
			chatCard = (ChatCard) dao.createIfNotExists(chatCard);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return chatCard;
	}

	public DBHelper getHelper() {
		if (this.helper == null) {
			this.helper = (DBHelper) OpenHelperManager.getHelper(context,
					DBHelper.class);
		}
		return helper;
	}

	public void deleteById(int id) {
		try {
			dao.deleteById(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
