/*
 * Listener for the button that RenmaiCardGroupEditAdapter.confirmDelete labels as cancel; it keeps
 * the owning adapter.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements
		DialogInterface.OnClickListener {
	final RenmaiCardGroupEditAdapter owner;

	CancelDeleteListener(RenmaiCardGroupEditAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
