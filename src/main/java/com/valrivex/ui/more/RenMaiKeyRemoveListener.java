/*
 * Empties the tapped keyword slot in keyWordLayout, found by using its Integer tag as the child
 * index. A non-empty slot loses its background and text, its keyword is removed from keyWordList,
 * and keyWordCount drops by one.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class RenMaiKeyRemoveListener implements OnClickListener {
	final SetRenMaiKeyActivity activity;

	RenMaiKeyRemoveListener (SetRenMaiKeyActivity activity) { this.activity = activity; }

	@Override
	public void onClick (View btn) {
		int index = (Integer) btn.getTag(); // getPosition
		TextView keyWordLabel = (TextView) activity.keyWordLayout.getChildAt(index);
		String key = keyWordLabel.getText().toString();
		if (!key.equals("")) { // 完全清除关键字
			keyWordLabel.setBackgroundDrawable(null);
			keyWordLabel.setText("");
			activity.keyWordList.remove(key);
			activity.keyWordCount--; // 每删除一个关键字，keyWordCount--
		}
	}
}
