/*
 * Routes the ImagePickerDialog choice to BusinessPublishActivity: index 0 calls takePhoto, index 1
 * calls pickPhoto, and any other index does nothing.
 */
package com.valrivex.ui.business;

import android.content.DialogInterface;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
	final ImageGridClickListener parent;
	
	ImagePickDialogListener(ImageGridClickListener parent) {
		this.parent = parent;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
    	switch (which) {
    	case 0: //拍照
    		parent.activity.takePhoto();
    		break;

    	case 1: //本地相册
    		parent.activity.pickPhoto();
    		break;
    	}
	}
}
