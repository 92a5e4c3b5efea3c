/*
 * Saves the quick-card QR bitmap as a PNG at a fixed name in the DCIM folder of external storage,
 * shows a saved toast, then closes the activity's menu popup.
 */
package com.valrivex.ui.more;

import android.os.Environment;
import android.view.View;

import com.valrivex.utils.AppUtils;
import com.valrivex.utils.ImageUtils;

class SaveClickListener implements View.OnClickListener {

	final QuickMarkCardActivity activity;
	SaveClickListener(QuickMarkCardActivity act){this.activity=act;}

	@Override
	public void onClick(View view) {
		ImageUtils.saveAsPng(activity.qrBitmap, Environment.getExternalStorageDirectory() + "/DCIM/quikcard.png");
		AppUtils.showShortToast(activity.context, "保存成功！");
		activity.menuPopup.dismiss();

	}
}
