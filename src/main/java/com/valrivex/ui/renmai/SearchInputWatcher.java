package com.valrivex.ui.renmai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the clear icon at the right of the search box only while it holds text.
 */
class SearchInputWatcher implements TextWatcher {

	final CardListFragment host;

	SearchInputWatcher(CardListFragment host) {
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
			host.searchBox.setCompoundDrawablesWithIntrinsicBounds(host.searchIcon, null, null, null);
		} else {
			host.searchBox.setCompoundDrawablesWithIntrinsicBounds(host.searchIcon, null, host.clearIcon, null);
		}
	}
}
