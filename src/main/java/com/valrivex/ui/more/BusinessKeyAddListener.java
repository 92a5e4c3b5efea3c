/*
 * Puts a tapped hot keyword into the first empty keyword label of SetBusinessKeyActivity, with at
 * most six labels filled. The tapped view's tag is its index in tagViews. The text at that index
 * is skipped if it is already in the list for the current keyword type. Otherwise the label gets
 * the keyword background colour, the badge, the text and the demand or provide icon, and the text
 * is added to demandList or provideList. When six labels are already filled, a long toast refuses
 * the add.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.view.MyLabel;
import com.valrivex.utils.AppUtils;

class BusinessKeyAddListener implements OnClickListener {
	final SetBusinessKeyActivity activity;

	BusinessKeyAddListener (SetBusinessKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View btn) {
		// Every hot-keyword view must carry an Integer tag; a missing tag makes this unboxing
		// throw.
		int index = (Integer) btn.getTag(); // getPosition

		AppUtils.logDebug("666", "num onclick = " + activity.labelCount);

		// labelCount is the number of filled labels; a new keyword goes into the first empty slot.
		if (activity.labelCount < 6) { // 能设置的关键字只有6个
			// When the type is "demand" the duplicate check uses demandList; any other type goes
			// to the else branch and checks provideList.
			if (activity.keywordType.equals("demand")) { // 需求、供应关键字
				if (!activity.demandList.contains(activity.tagViews.get(index).getText().toString())) {
					// This step expects firstEmptyLabel to return a label whenever fewer than six
					// are filled, since the result is used without a null check.
					MyLabel MyLabel = activity.firstEmptyLabel();
					MyLabel.setBackgroundColor(activity.getResources().getColor(R.color.shang_keyword_bg_color));
					MyLabel.showBadge(); // 展示角标图
					AppUtils.logDebug("BaseActivity", "-- 111 --" + activity.tagViews.get(index).getText().toString());
					MyLabel.setText(activity.tagViews.get(index).getText().toString());
					if (activity.keywordType.equals("demand")) {
						MyLabel.setLabelIcon(R.drawable.xu2x); // 设置需求图标
						activity.demandList.add(activity.tagViews.get(index).getText().toString());
					} else if (activity.keywordType.equals("provide")) {
						MyLabel.setLabelIcon(R.drawable.gong2x); // 设置供应图标
						activity.provideList.add(activity.tagViews.get(index).getText().toString());
					}
				}
			} else {
				if (!activity.provideList.contains(activity.tagViews.get(index).getText().toString())) {
					MyLabel MyLabel = activity.firstEmptyLabel();
					MyLabel.setBackgroundColor(activity.getResources().getColor(R.color.shang_keyword_bg_color));
					MyLabel.showBadge(); // 展示角标图
					MyLabel.setText(activity.tagViews.get(index).getText().toString());
					if (activity.keywordType.equals("demand")) {
						MyLabel.setLabelIcon(R.drawable.xu2x); // 设置需求图标
						activity.demandList.add(activity.tagViews.get(index).getText().toString());
					} else if (activity.keywordType.equals("provide")) {
						MyLabel.setLabelIcon(R.drawable.gong2x); // 设置供应图标
						activity.provideList.add(activity.tagViews.get(index).getText().toString());
					}
				}
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "最多只能添加6个关键字", Toast.LENGTH_LONG).show();
		}

	}
}
