package com.valrivex.ui.renmai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the clear icon at the right of the search box only while it holds text.
 */
class OnPagerChangeListener implements TextWatcher {

	final RenmaiHall host;

	OnPagerChangeListener(RenmaiHall host) {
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
			host.searchEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			host.searchEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, host.clearDrawable, null);
		}
	}
}
