package com.valrivex.ui.more;

import android.content.DialogInterface;
import android.view.View;

import com.valrivex.db.bean.UserViewCareer;

/** 删除工作经历对话框的响应事件 */
class CareerDeleteConfirmListener implements DialogInterface.OnClickListener{

	final CareerClickListener owner;

    private final View view;
    CareerDeleteConfirmListener(CareerClickListener owner, View view) {
        this.owner=owner;
        this.view = view;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tag is the row's index into the career list; the row itself is removed, as rows
		// deleted before it shift the container's positions.
		int position = (Integer)view.getTag();
		owner.card.deleteCareer(((UserViewCareer) PersonCard.userView.getDataArrayCareer().get(position)).getCareerId()+"");
		owner.card.jobContainer.removeView(view);
	}
	
}
