/*
 * Puts a tapped hot keyword into the first empty keyword view of SetRenMaiKeyActivity, with at
 * most six filled. The tag indexes keyViews, and a keyword already in keyWordList is skipped.
 * Otherwise the slot gets text size 15, the keyword background and the text, and the keyword is
 * added to keyWordList.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

class RenMaiKeyAddListener implements OnClickListener {
	final SetRenMaiKeyActivity activity;

	RenMaiKeyAddListener (SetRenMaiKeyActivity activity) { this.activity = activity; }

	@Override
	public void onClick (View btn) {
		// Every hot-key view must carry an Integer tag, or this unboxing throws.
		int index = (Integer) btn.getTag(); // getPosition

		AppUtils.logDebug("666", "num onclick = " + activity.keyWordCount);

		// keyWordCount is the filled count; a new keyword goes into the first empty slot.
		if (activity.keyWordCount < 6) { // 能设置的关键字只有6个
			if (!activity.keyWordList.contains(activity.keyViews.get(index).getText().toString())) {
				TextView labelView = activity.firstEmptyKeyView();
				labelView.setTextSize(15);
				labelView.setBackgroundResource(R.drawable.dy_gjc);
				labelView.setText(activity.keyViews.get(index).getText().toString());
				activity.keyWordList.add(activity.keyViews.get(index).getText().toString());
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "最多只能添加6个关键字", Toast.LENGTH_LONG).show();
		}

	}
}
