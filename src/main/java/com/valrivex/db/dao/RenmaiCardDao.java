package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Card table access behind dao2.RenmaiCardDao. isNewCard is 0 for a contact, 1 for a new card and
 * 3 for a group; "group" is quoted in SQL because it is a keyword. Failures are printed only.
 */
public class RenmaiCardDao {
	Dao cardDao;
	private Context context;
	private DBHelper dbHelper = null;

	public RenmaiCardDao(Context context) {
		this.context = context;
		try {
			cardDao = getDbHelper().getRenmaiCardDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public DBHelper getDbHelper() {
		if (dbHelper == null)
			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);
		return dbHelper;
	}

	private void batch(java.util.concurrent.Callable task) {
		try {
			cardDao.callBatchTasks(task);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private List query(String where, RawRowMapper mapper, String... args) {
		List cards = new ArrayList();
		try {
			cards = cardDao.queryRaw("SELECT * FROM renmaicard WHERE " + where + " ORDER BY en_uname", mapper, args).getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cards;
	}

	public void saveCards(List cards) {
		batch(new RenmaiCardSaveTask(this, cards));
	}

	// callers hand in the "del" list of a card sync
	public void insertCards(List cards) {
		batch(new RenmaiCardDeleteTask(this, cards));
	}

	public void updateCards(List cards) {
		batch(new RenmaiCardUpdateTask(this, cards));
	}

	// id is the card owner's uid, position the remark name
	public void updateCard(int id, String position) {
		batch(new RenmaiCardRemarkTask(this, id, position));
	}

	// groupId is the new-card flag written to card id
	public void updateCardGroup(int id, int groupId) {
		batch(new RenmaiCardNewFlagTask(this, id, groupId));
	}

	// id is the card owner's uid
	public void deleteCard(int id) {
		try {
			cardDao.delete(cardDao.queryForEq("uid", id));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// uname is a group's clusterId
	public void deleteCardsByUname(String uname) {
		try {
			cardDao.delete(cardDao.queryForEq("clusterId", uname));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List getRecentCards(int number) {
		return query("isNewCard = ?", cardDao.getRawRowMapper(), number + "");
	}

	public List getCardsByNewFlag(int isNewCard) {
		return query("isNewCard = ?", new RenmaiCardParseMapperCopy2(this), isNewCard + "");
	}

	public List getCardsByGroup(int groupId) {
		return query("\"group\" = ?", cardDao.getRawRowMapper(), groupId + "");
	}

	public int countCards(int groupId) {
		try {
			return (int) cardDao.queryRawValue("SELECT COUNT(*) FROM renmaicard WHERE \"group\" = ?", groupId + "");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public List findCardsByKey(String key) {
		return query("type = ?", new RenmaiCardParseMapperCopy(this), key);
	}

	// members of this type except the card of uid fromUid
	public List findCards(String type, String fromUid) {
		return query("type = ? AND uid <> ?", new RenmaiCardLightMapper(this), type, fromUid);
	}

	public List searchCards(String type, String fromUid, String key) {
		return query("type = ? AND uid <> ? AND (uname LIKE ? OR en_uname LIKE ?)", new RenmaiCardLightMapperCopy(this),
				type, fromUid, "%" + key + "%", key + "%");
	}

	// group 0 searches every contact
	public List findCardsByGroupAndKey(int groupId, String key) {
		return query("(\"group\" = ? OR ? = '0') AND isNewCard = 0 AND (uname LIKE ? OR en_uname LIKE ? OR remark_name LIKE ?)",
				cardDao.getRawRowMapper(), groupId + "", groupId + "", "%" + key + "%", key + "%", "%" + key + "%");
	}

	public List getCardsByUname(String uname) {
		return query("uname LIKE ?", new RenmaiCardParseMapper(this), "%" + uname + "%");
	}

	public List getAllCards() {
		return query("1 = 1", cardDao.getRawRowMapper());
	}
}
