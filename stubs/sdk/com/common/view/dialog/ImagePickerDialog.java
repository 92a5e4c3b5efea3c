// The image-picker dialog under its name com.common.view.dialog.ImagePickerDialog: the same dialog as com.common.ui.dialog.ImagePickerDialog.
package com.common.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class ImagePickerDialog extends com.common.ui.dialog.ImagePickerDialog {

	protected ImagePickerDialog(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
		super(context, items, title, listener);
	}

	public static ImagePickerDialog create(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
		return new ImagePickerDialog(context, items, title, listener);
	}
}
