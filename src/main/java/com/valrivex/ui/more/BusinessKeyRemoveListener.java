/*
 * Clears the tapped keyword label, whose Integer tag is its child index in labelContainer. A
 * non-empty label loses its icon, background, text and badge. Then labelCount drops by one and the
 * text is removed from demandList or provideList, depending on keywordType.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.view.View.OnClickListener;

import com.valrivex.ui.view.MyLabel;
import com.valrivex.utils.AppUtils;

class BusinessKeyRemoveListener implements OnClickListener {
	final SetBusinessKeyActivity activity;

	BusinessKeyRemoveListener (SetBusinessKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View btn) {
		int index = (Integer) btn.getTag(); // getPosition
		MyLabel keyWordLabel = (MyLabel) activity.labelContainer.getChildAt(index);
		String key = keyWordLabel.getText();
		// Blank labels are skipped, so tapping an empty slot never lowers labelCount.
		if (!key.equals("")) { // 完全清除关键字
			keyWordLabel.setLabelIcon(0);
			keyWordLabel.setBackgroundResource(0);
			keyWordLabel.setBackgroundColor(0);
			keyWordLabel.setText("");
			keyWordLabel.hideBadge();

			activity.labelCount--; // 每删除一个角标，labelCount--
			if (activity.keywordType.equals("demand")) { // 需求、供应关键字
				activity.demandList.remove(key);
				AppUtils.logDebug("KEY", "demand remove =" + key);
			} else if (activity.keywordType.equals("provide")) {
				activity.provideList.remove(key);
				AppUtils.logDebug("KEY", "provide remove =" + key);
			}
		}
	}
}
