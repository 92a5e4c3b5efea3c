/*
 * Handles taps on the image grid of BusinessPublishActivity, whose static thumbnails list keeps
 * the add-image cell as its last entry. Tapping that last cell opens an ImagePickerDialog while
 * the list has fewer than 10 entries; otherwise it shows a full message. Tapping any other cell
 * removes the entry at that index from both imagePaths and thumbnails and refreshes the grid.
 */
package com.valrivex.ui.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.photo.picker.dialog.ImagePickerDialog;

/**
 * GridView（添加图片）的点击事件监听
 *
 */

 // 点击最后一项添加图片，点击其他项删除该位置的图片及其地址
class ImageGridClickListener implements AdapterView.OnItemClickListener {
	final BusinessPublishActivity activity;
	
	ImageGridClickListener(BusinessPublishActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (position == BusinessPublishActivity.thumbnails.size()-1) {
			// The count includes the add cell, so at most nine pictures fit. For example, nine
			// pictures plus the add cell give a size of 10, and the dialog is refused.
			if (BusinessPublishActivity.thumbnails.size() < 10) {	
				ImagePickerDialog imagePickerDialog = ImagePickerDialog.create(activity, activity.photoOptions, activity.uploadTitle,new ImagePickDialogListener(this));
		        imagePickerDialog.show();
			} else {
				Toast.makeText(activity.getApplicationContext(), "亲，您的图片已加满！", Toast.LENGTH_LONG).show();
			}
		} else if(position != BusinessPublishActivity.thumbnails.size() - 1){ // 点击了删除图片的时候
			// Relies on imagePaths and thumbnails sharing indices for every picture, since both
			// lose the entry at the same position.
			BusinessPublishActivity.imagePaths.remove(position);  // 移除图片文件
			BusinessPublishActivity.thumbnails.remove(position);  // 移除缩略图
			activity.refreshGallery();
		}
		view.setFocusable(true);
	}

}
