package com.valrivex.ui.renmai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the clear icon at the right of the search box only while it holds text.
 */
class VipTextWatcher implements TextWatcher {

	final RenmaiVip host;

	VipTextWatcher(RenmaiVip host) {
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
			host.searchEdit.setCompoundDrawablesWithIntrinsicBounds(host.searchIcon, null, null, null);
		} else {
			host.searchEdit.setCompoundDrawablesWithIntrinsicBounds(host.searchIcon, null, host.clearIcon, null);
		}
	}
}
