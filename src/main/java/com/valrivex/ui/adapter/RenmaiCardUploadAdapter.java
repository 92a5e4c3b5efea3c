/*
 * Lists uploaded cards whose recognition failed, each row showing a thumbnail and the failure
 * message after a fixed label. getView reuses rows through RenmaiCardUploadViewHolder. It resets
 * the image to the default avatar, then asks the image loader for the item's mobile thumbnail,
 * always passing false as the flag.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCardUpload;
import com.valrivex.imageloader.ImageLoader;

import java.util.List;

public class RenmaiCardUploadAdapter extends SelectableArrayAdapter {

	private LayoutInflater inflater;
	private Context context;
	private RenmaiCardUpload currentUpload;
	private ImageLoader imageLoader;

	public RenmaiCardUploadAdapter(Activity activity, List uploadCards) {
		super(activity, 0, uploadCards);
		this.inflater = activity.getLayoutInflater();
		this.context = activity;
		this.imageLoader = new ImageLoader(this.context);
	}

	private void loadImage(ImageView headImg, String imgUrl) {
		imageLoader.display(imgUrl, headImg, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RenmaiCardUploadViewHolder holder = new RenmaiCardUploadViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.renmai_card_handling_fail_item, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.renmai_card_handling_fail_head);
			holder.messageView = (TextView) convertView.findViewById(R.id.renmai_card_handling_fail_mes);

			convertView.setTag(holder);
		} else {
			holder = (RenmaiCardUploadViewHolder) convertView.getTag();
		}

		currentUpload = (RenmaiCardUpload) getItem(position);
		holder.avatarView.setImageResource(R.drawable.default_avatar);
		loadImage(holder.avatarView, currentUpload.getMobile_thumb());
		// Label and message are appended directly, so a null message shows as the text "null".
		holder.messageView.setText(new StringBuilder("名片识别失败原因：").append(
				currentUpload.getMes()).toString());

		return convertView;
	}

}
