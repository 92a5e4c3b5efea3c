/*
 * Asks for confirmation before a work-history row is removed: the tapped row view goes to
 * CareerDeleteConfirmListener, whose single delete item does the removal.
 */
package com.valrivex.ui.more;

import android.app.AlertDialog;
import android.view.View;

class CareerClickListener implements View.OnClickListener {

	final PersonCard card;
	CareerClickListener(PersonCard card){this.card=card;}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(card.context)
				.setTitle("确定删除该条工作经历吗？")
				.setItems(new String[] { "删除" }, new CareerDeleteConfirmListener(this,view))
				.show();
	}
}
