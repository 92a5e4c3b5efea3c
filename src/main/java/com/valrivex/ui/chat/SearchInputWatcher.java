package com.valrivex.ui.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the clear icon at the right of the search box only while it holds text.
 */
class SearchInputWatcher implements TextWatcher {

	final ChatSelectActivity host;

	SearchInputWatcher(ChatSelectActivity host) {
		this.host = host;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			host.searchEditText.setCompoundDrawablesWithIntrinsicBounds(host.searchIconDrawable, null, null, null);
		} else {
			host.searchEditText.setCompoundDrawablesWithIntrinsicBounds(host.searchIconDrawable, null, host.clearDrawable, null);
		}
	}
}
