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
		// The tag must be an Integer index valid in both the career list and jobContainer, since
		// the same position is used for each.
		int position = (Integer)view.getTag();
		owner.card.deleteCareer(((UserViewCareer) PersonCard.userView.getDataArrayCareer().get(position)).getCareerId()+"");
		owner.card.jobContainer.removeViewAt(position);
	}
	
}
