/*
 * Handles the single-button dialog that UserViewHandler shows. The button flags
 * RenmaiCardLeftFragment to reload its cards, deletes the stored card and user detail for the
 * viewed userId, finishes RenmaiUserView and closes the dialog. OK and cancel do nothing.
 */
package com.valrivex.ui.renmai;

import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.db.dao2.UserDetailDao;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class UserViewAccountCancelledListener implements ConfirmDialogListener {
	final UserViewHandler handler;
	
	UserViewAccountCancelledListener(UserViewHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onSingle(ConfirmDialog dialog) {
		// The flag is set before the deletions, so the next card load sees the card removed.
		RenmaiCardLeftFragment.needReloadCards = true;
		RenmaiCardDao.deleteCard(handler.userView, handler.userView.userId);
		UserDetailDao.deleteUserDetail(handler.userView,
				handler.userView.userId);
		handler.userView.finish();

		dialog.cancel();
	}

	@Override
	public void onCancel(ConfirmDialog dialog) {
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
	}
}
