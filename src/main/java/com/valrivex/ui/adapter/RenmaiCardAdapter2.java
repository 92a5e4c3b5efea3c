/*
 * Shows cards in an editable list where each row's checkbox selects the card for the current
 * group. Check state lives in the caller's checkedStates map, keyed by position. getView reads
 * that map, and RenmaiCardCheckListener updates it together with the static selected and
 * unselected maps in RenmaiCardGroupItemList. Building the adapter clears the static
 * selectedCardMap, so any selection left by an earlier adapter is dropped.
 */
package com.valrivex.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.renmai.RenmaiCardGroupItemList;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class RenmaiCardAdapter2 extends ArrayAdapter {

	private Context context;
	private RenmaiCard currentCard;
	private LayoutInflater inflater;

	private boolean editMode = false;
	private ImageLoader imageLoader;
	// <position,checkedState>
	Map checkedStates = new HashMap();
	private String groupIcon;
	/**
	 * Same list as the one given to the ArrayAdapter; the check listener indexes it by position.
	 */
	List cards = new ArrayList();

	public RenmaiCardAdapter2(Activity context, List cards, Map checkedStates) {
		super(context, 0, cards);
		this.context = context;
		this.checkedStates = checkedStates;
		this.cards = cards;
		this.inflater = context.getLayoutInflater();
		this.imageLoader = new ImageLoader(this.context);

		RenmaiCardGroupItemList.selectedCardMap.clear();

	}

	private void loadAvatar(ImageView headImg, String imgUrl) {
		headImg.setImageResource(R.drawable.default_avatar);
		if (!editMode) {
			imageLoader.display(imgUrl, headImg, false);
		} else {
			imageLoader.display(imgUrl, headImg, true);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RenmaiCardViewHolder2 holder = new RenmaiCardViewHolder2();
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.renmai_card_content_edit_item, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.renmai_card_content_edit_img);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.renmai_card_content_edit_tag);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.renmai_card_content_edit_name);
			holder.memberView = (ImageView) convertView
					.findViewById(R.id.renmai_card_content_edit_member);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.renmai_card_content_edit_position);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.renmai_card_content_edit_company);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.renmai_card_content_edit_item_checked);
			convertView.setTag(holder);
		} else {
			holder = (RenmaiCardViewHolder2) convertView.getTag();
		}
		currentCard = (RenmaiCard) getItem(position);
		loadAvatar(holder.avatarView, currentCard.getBigimg());
		holder.checkBox.setTag(position);

		// Attached before setChecked below. When a recycled checkbox changes state, that call
		// fires the listener with this row's tag, which updates this card's group and the static
		// maps for this position.
		holder.checkBox.setOnCheckedChangeListener(new
				RenmaiCardCheckListener(this));

		if (currentCard.getType().equals("card")) {
			holder.memberView.setVisibility(View.GONE);
		} else {
			holder.memberView.setVisibility(View.VISIBLE);
		}

		// Unboxed without a null check, so checkedStates must hold an entry for this position or
		// this line throws.
		holder.checkBox.setChecked(((Boolean) checkedStates.get(position))
				.booleanValue());

		holder.nameView.setText(currentCard.getUname());
		holder.positionView.setText(currentCard.getPosition());
		holder.companyView.setText(currentCard.getCompany());

		// 设置标签
		holder.tagView.setVisibility(View.INVISIBLE);
		groupIcon = currentCard.getGroupIcon();
		AppUtils.logDebug("groupIcon================",groupIcon);
		// The tag shows for any group icon other than exactly "0", including null.
		if (!"0".equals(groupIcon)) {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setBackgroundResource(R.drawable.v1);
		}

		return convertView;
	}

}
