/*
 * Callable that FriendsInfoImageDao.saveImages passes to callBatchTasks; it writes each image
 * through the owner's imageDao.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.FriendsInfoImage;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class ImageSaveTask implements Callable {
	final FriendsInfoImageDao owner;

	private final List images;

	ImageSaveTask(FriendsInfoImageDao owner, List images) {
		this.owner = owner;
		this.images = images;
	}
	@Override
	public Object call() throws SQLException {
		Iterator it = images.iterator();
		while (it.hasNext()) {
			FriendsInfoImage image = (FriendsInfoImage)it.next();
			// createOrUpdate replaces a stored image with the same id rather than skipping it,
			// unlike the comment and favor tasks.
			owner.imageDao.createOrUpdate(image);
		}
		return null;
	}
}
