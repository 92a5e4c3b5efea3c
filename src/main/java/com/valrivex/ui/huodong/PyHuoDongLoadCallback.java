/*
 * Callback that clears canLoadMore and then calls initProgressDialog on the PyHuoDong screen.
 */
package com.valrivex.ui.huodong;

import com.valrivex.ui.view.SimpleCallback;

class PyHuoDongLoadCallback implements SimpleCallback {

	final PyHuoDong dong;

	PyHuoDongLoadCallback(PyHuoDong pyHuoDong) {
		this.dong = pyHuoDong;
	}

	@Override
	public void onAction() {
		dong.canLoadMore = false;
		dong.initProgressDialog();
	}

}
