/*
 * Lists card groups for editing and drives their deletion. A tap on a row's arrow goes to
 * DeleteGroupClickListener, which stores pendingPosition and calls confirmDelete. Confirming calls
 * sendRequest, and its DeleteGroupThread stores the reply in response and signals handler. On
 * success the handler removes the group at pendingPosition from groups and from the local
 * database.
 */
package com.valrivex.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.web.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class RenmaiCardGroupEditAdapter extends ArrayAdapter {

	/**
	 * Same list as the ArrayAdapter's, so removing from it and then calling notifyDataSetChanged
	 * updates the rows.
	 */
	List groups = new ArrayList();
	private LayoutInflater inflater;
	private RenmaiCardGroup currentGroup;
	Context context;
	/**
	 * Read by the handler when the reply arrives, so its value at that moment decides which row is
	 * removed.
	 */
	int pendingPosition;
	String response;

	public RenmaiCardGroupEditAdapter(Activity activity, List groups) {

		super(activity, 0, groups);
		this.groups = groups;
		this.context = activity;
		this.inflater = activity.getLayoutInflater();
	}



	/**
	 * Confirm is wired to the negative button and cancel to the positive one.
	 */
	public void confirmDelete(int postion) {
		// 建立并显示确认对话框
		new AlertDialog.Builder(context)
				.setMessage("确定要删除人脉分组么？")
				.setTitle("提醒")
				.setNegativeButton("确定",
						new ConfirmDeleteListener(this, postion))
				.setPositiveButton("取消", new CancelDeleteListener(this))
				.create().show();
	}

	/**
	 * Created during construction, so the handler is bound to the constructing thread's looper.
	 */
	public Handler handler = new DeleteGroupHandler(this);

	public void sendRequest(final String url, final RequestParams params,
			final String method) {
		new DeleteGroupThread(this, url, method, params).start();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RenmaiCardGroupEditViewHolder holder = new RenmaiCardGroupEditViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.renmai_card_groups_edit_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.renmai_card_groups_edit_name);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.renmai_card_groups_edit_right);
			convertView.setTag(holder);
		} else {
			holder = (RenmaiCardGroupEditViewHolder) convertView.getTag();
		}
		currentGroup = (RenmaiCardGroup) getItem(position);
		holder.titleView.setText(new StringBuilder(String.valueOf(currentGroup.getTitle())).append("(")
				.append(currentGroup.getGroup_num()).append(")").toString());
		holder.arrowView.setTag(Integer.valueOf(position));
		holder.arrowView.setOnClickListener(new DeleteGroupClickListener(this));
		return convertView;
	}

}
