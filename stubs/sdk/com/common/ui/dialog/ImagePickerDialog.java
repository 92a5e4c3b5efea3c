// Stand-in for the outside image-picker dialog (also known as com.common.view.dialog / com.photo.picker.dialog ImagePickerDialog): a titled list; a tap closes it and calls back with the position (0 = camera, 1 = gallery).
package com.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ImagePickerDialog extends Dialog implements AdapterView.OnItemClickListener {
	private final DialogInterface.OnClickListener listener;

	protected ImagePickerDialog(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
		super(context);
		this.listener = listener;
		setTitle(title);
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	public static ImagePickerDialog create(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
		return new ImagePickerDialog(context, items, title, listener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		listener.onClick(this, position);
	}
}
