/*
 * Opens BusinessDetailBottomActivity for a business listed on RenmaiUserView, passing that
 * business's id as the "businessId" string.
 */
package com.valrivex.ui.renmai;

import android.os.Bundle;
import android.view.View;

import com.valrivex.db.bean.UserViewBusiness;
import com.valrivex.ui.business.BusinessDetailBottomActivity;
import com.valrivex.utils.AppUtils;

class UserViewBusinessClickListener implements View.OnClickListener {
	final RenmaiUserView userView;
	UserViewBusinessClickListener(RenmaiUserView userView) {
		this.userView = userView;
	}
	@Override
	public void onClick(View view) {
		// The view's tag must be an Integer index into getDataArrayBusiness. A missing tag throws
		// on unboxing, and an index outside the list throws on get.
		int index = (Integer) view.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("businessId", ((UserViewBusiness) userView.userView.getDataArrayBusiness().get(index)).getId()
				+ "");
		AppUtils.startActivityWithBundle(userView,
				BusinessDetailBottomActivity.class, bundle);
	}
}
