/*
 * Callable run by PicDataDao.saveAll. Each Pic goes through createIfNotExists, so a picture whose
 * id is already stored is left as it was rather than updated. The first SQLException ends the
 * loop.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.Pic;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class PicSaveTask implements Callable {

	private final List pics;
	final PicDataDao owner;

	// param init.
	PicSaveTask(PicDataDao dao, List list) {
		owner = dao;
		pics = list;
	}

	@Override
	public Object call() throws SQLException {
		Iterator iterator = pics.iterator();

		while (iterator.hasNext()) {
			final Pic pic = (Pic) iterator.next();
			owner.picDataDao.createIfNotExists(pic);
		}
		return null;
	}
}
