/*
 * Handles a tap on a group row's arrow. It takes the row position from the view tag and stores it
 * in the owner's pendingPosition. It then opens the confirm dialog only when the network is
 * available, and otherwise shows a toast.
 */
package com.valrivex.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrivex.utils.AppUtils;

class DeleteGroupClickListener implements View.OnClickListener {
	final RenmaiCardGroupEditAdapter owner;

	DeleteGroupClickListener(RenmaiCardGroupEditAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.pendingPosition = ((Integer) view.getTag()).intValue();
		if (AppUtils.isNetworkAvailable(owner.context)) {
			owner.confirmDelete(owner.pendingPosition);
		} else {
			Toast.makeText(owner.context, "请检查网络设置...", Toast.LENGTH_SHORT).show();
		}
	}
}
