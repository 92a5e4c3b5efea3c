/*
 * After each edit of the search field, reruns the member card search into allMembers and sends
 * what 1 to the activity's handler so it can act on the new results.
 */
package com.valrivex.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valrivex.db.dao2.RenmaiCardDao;

class SearchTextWatcher implements TextWatcher {

	final ChatSelectActivity activity;

	SearchTextWatcher(ChatSelectActivity a) {
		this.activity = a;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String searchString = this.activity.searchEditText.getText().toString();

		// The side bar is shown only while the query is empty.
		if ("".equals(searchString)) {
			this.activity.sideBar.setVisibility(View.VISIBLE);
		} else {
			this.activity.sideBar.setVisibility(View.GONE);
		}

		// A null fromUid is passed as an empty string. The search runs on every change, on the
		// thread that delivers the text callbacks.
		this.activity.allMembers = RenmaiCardDao.searchCards(
				this.activity.context, "member",
				this.activity.fromUid == null ? "" : this.activity.fromUid,
				searchString);

		this.activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
