package com.valrivex.ui.renmai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ActivitySearchWatcher implements TextWatcher {

	final RenmaiActivity host;

	ActivitySearchWatcher(RenmaiActivity host) {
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
			host.searchEdit.setCompoundDrawablesWithIntrinsicBounds(host.searchDrawable, null, null, null);
		} else {
			host.searchEdit.setCompoundDrawablesWithIntrinsicBounds(host.searchDrawable, null, host.clearDrawable, null);
		}
	}
}
