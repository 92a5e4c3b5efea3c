/*
 * Applies background results to the event detail screen on the main thread, chosen by message
 * code: 1 shows the delivered HuoDongDetail, 2 fills up to five thumbnail views from pics, 3
 * renders the shared comment view into commentContainer, and 4 refreshes join status.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.HuoDongDetail;

class HuoDongDetailHandler extends Handler {

	final HuoDongDetailActivity activity;

	HuoDongDetailHandler(HuoDongDetailActivity huoDongDetailActivity) {
		this.activity = huoDongDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 返回活动详情
			activity.huoDongDetail = (HuoDongDetail) msg.obj;
			activity.showDetail(activity.huoDongDetail);
			activity.onDataLoaded();
			break;
		case 2:
			System.out.println(activity.pics.size());
			if (activity.pics.size() > 0) {
				activity.containerLayout.setVisibility(View.VISIBLE);
			}

			// At most five thumbnails are shown: with 8 pics only indexes 0 to 4 load, with 3 pics
			// only 0 to 2, so picImageViews needs at least five entries.
			if (activity.pics.size() > 5) {
				for (int i = 0; i < 5; i++) {
					activity.imageLoader.displayImage(activity.pics.get(i).getSmallImage(),
							activity.picImageViews.get(i), false);
					activity.picImageViews.get(i).setVisibility(View.VISIBLE);
					// Each listener opens the gallery at the clicked view's index in
					// picImageViews.
					activity.picImageViews.get(i).setOnClickListener(new HuoDongDetailImageClickListener(activity));
				}
			} else {
				for (int i = 0; i < activity.pics.size(); i++) {
					activity.imageLoader.displayImage(activity.pics.get(i).getSmallImage(),
							activity.picImageViews.get(i), false);
					activity.picImageViews.get(i).setVisibility(View.VISIBLE);
					activity.picImageViews.get(i).setOnClickListener(new HuoDongDetailImageClickListener(activity));
				}
			}
			break;
		case 3:
			AppConfig.sharedCommentView.renderComments(activity.commentContainer);
			break;
		case 4:
			activity.updateJoinStatus(activity.huoDong);
		}

	}

}
