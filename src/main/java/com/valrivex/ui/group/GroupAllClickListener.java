/*
 * Shows the screen's bottom menu popup on each click. The PopupWindow is built once from the
 * activity's menuView and cached in activity.popupWindow. Later clicks dismiss the cached window
 * and show it again at the bottom of the group list's window, then apply a slide-up transition.
 */
package com.valrivex.ui.group;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.valrivex.R;

class GroupAllClickListener implements OnClickListener {

	final GroupAllActivity activity;
	
	GroupAllClickListener(GroupAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 1.获取pop

		if (activity.popupWindow == null) {
			// The last argument makes the popup focusable, so it takes key and touch focus while
			// it is shown.
			activity.popupWindow = new PopupWindow(activity.menuView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			// 设置动画
			activity.popupWindow.setAnimationStyle(R.style.AnimBottom);
			// 设置背景
			activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			activity.popupWindow.dismiss();
		}

		// 显示位置
		activity.popupWindow.showAtLocation(
				(View) activity.findViewById(R.id.group_commen_list), Gravity.BOTTOM, 0, 0);
		activity.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
	}

}
