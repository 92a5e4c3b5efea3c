// The image-picker dialog under its renamed name com.c.a.a.a_2: the same dialog as com.common.ui.dialog.ImagePickerDialog, a(...) being its create.
package com.c.a.a;

import android.content.Context;
import android.content.DialogInterface;

import com.common.ui.dialog.ImagePickerDialog;

public class a_2 extends ImagePickerDialog {

	protected a_2(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
		super(context, items, title, listener);
	}

	public static a_2 a(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
		return new a_2(context, items, title, listener);
	}
}
