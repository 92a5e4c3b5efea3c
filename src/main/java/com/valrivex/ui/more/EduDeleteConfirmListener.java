package com.valrivex.ui.more;

import android.content.DialogInterface;
import android.view.View;

import com.valrivex.db.bean.UserViewEdu;

class EduDeleteConfirmListener implements DialogInterface.OnClickListener{

	final EduClickListener owner;

    private final View view;
    EduDeleteConfirmListener(EduClickListener owner, View view) {
        this.owner=owner;
        this.view = view;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tag is the row's index into the education list; the row itself is removed, as rows
		// deleted before it shift the container's positions.
		int position = (Integer)view.getTag();
		owner.card.deleteEducation(((UserViewEdu) PersonCard.userView.getDataArrayEdu().get(position)).getEduId()+"");
		owner.card.eduContainer.removeView(view);
	}
}
