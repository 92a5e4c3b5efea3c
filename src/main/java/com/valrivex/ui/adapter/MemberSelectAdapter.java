/*
 * Shows RenmaiCard entries as rows with an avatar, name, position and a letter header, in single
 * or multiple selection mode. Headers come from the first letter of en_uname, so the list is
 * expected to be sorted by that letter; otherwise a header repeats each time the letter changes.
 * In multiple mode each checkbox writes its state into the card's ischecked field, so the
 * selection lives in the data and survives row recycling. getPositionForSection lets an index bar
 * jump to the first card with a given letter.
 */
package com.valrivex.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// 显示名片的数据适配器
@SuppressLint("DefaultLocale")
public class MemberSelectAdapter extends BaseAdapter implements
		CompoundButton.OnCheckedChangeListener, SectionIndexer {
	private Context context;
	/**
	 * Every element must be a RenmaiCard, because each read casts to it.
	 */
	private   List cards = new ArrayList<RenmaiCard>();
	/**
	 * "single" hides the checkbox and "multiple" shows it; any other value leaves the visibility
	 * set when the row was inflated or last bound.
	 */
	private String mode;
	private String lastSection = "";
	
	private ImageLoader imageLoader;

	/**
	 * 
	 * @param context
	 * @param cards
	 * @param mode single / multiple
	 */
	public MemberSelectAdapter(Context context, List cards, String mode) {
		super();
		this.context = context;
		this.cards = cards;
		this.mode = mode;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Gives 0 for '!' or '#'. Otherwise it scans for the first card whose uppercased first letter
	 * equals the index, using '!' for a blank name, and gives -1 when none matches. For example,
	 * 'B' over "amy" and "bob" gives 1.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionIndex == '!' || sectionIndex == '#') {
			return 0;
		} else {
			for (int i = 0; i < getCount(); i++) {
				RenmaiCard card = (RenmaiCard) cards.get(i);
				String enUname = card.getEn_uname();
				if (enUname == null || "".equals(enUname)) {
					enUname = "!";
				} else {
					enUname = enUname.substring(0, 1);
				}
				enUname = enUname.toUpperCase();
				if (enUname.charAt(0) == sectionIndex) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * No real sections are defined: every position maps to section 0, and getSections gives null.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Replaced by the tagged holder when the row is recycled.
		MemberViewHolder mHolder = new MemberViewHolder();
		RenmaiCard card = (RenmaiCard) cards.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_select_member_item, null);
			mHolder.catalogText = (TextView) convertView
					.findViewById(R.id.renmai_card_catalog);
			mHolder.nameText = (TextView) convertView
					.findViewById(R.id.dianamic_chooseremai_item_name);
			mHolder.avatarImage = (ImageView) convertView
					.findViewById(R.id.dianamic_item_choserenmai_iv);
			mHolder.positionText = (TextView) convertView
					.findViewById(R.id.dianamic_chooseremai_item_position);
			mHolder.positionText.setVisibility(View.VISIBLE);
			mHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.dianamic_chooseremai_item_chek);
			mHolder.checkBox.setVisibility(View.GONE);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (MemberViewHolder) convertView.getTag();
		}
		if ("single".equals(mode)) {
			mHolder.positionText.setVisibility(View.VISIBLE);
			mHolder.checkBox.setVisibility(View.GONE);
		} else if ("multiple".equals(mode)) {
			mHolder.checkBox.setVisibility(View.VISIBLE);
			// The tag is set before setChecked, so if a recycled box already has this listener,
			// the change it fires writes the new card's own value back to it.
			mHolder.checkBox.setTag(card);
			if (card.ischecked) {
				mHolder.checkBox.setChecked(true);
			} else {
				mHolder.checkBox.setChecked(false);
			}
			mHolder.checkBox.setOnCheckedChangeListener(this);
		} 
		String bigImage = card.getBigimg();
		if (bigImage != null && !"".equals(bigImage) && !"0".equals(bigImage)) {// 如果有网络头像，显示网络地址
			imageLoader.display(bigImage, mHolder.avatarImage, false);
		} else {// 否则显示默认头像
			mHolder.avatarImage
					.setImageResource(R.drawable.default_avatar);
		}
		String catalog;
		// The header letter is the uppercased first character, so "chen" gives "C"; a blank name
		// gives "#".
		if (card.getEn_uname() != null && !"".equals(card.getEn_uname())) {
			
			catalog = card.getEn_uname().substring(0, 1).toUpperCase();
		} else {
			catalog = "#";
		}
		RenmaiCard preCard = null;
		// The first row compares with itself, but position 0 always shows its header anyway.
		if (position > 0) {
			preCard = (RenmaiCard) cards.get(position - 1);
		} else {
			preCard = card;
		}
		// Stays "#" for a nameless previous card, matching the letter of a nameless card.
		String preCatalog = "#";
		if (preCard.getEn_uname() != null && !"".equals(preCard.getEn_uname())) {
			preCatalog = preCard.getEn_uname().substring(0, 1).toUpperCase();;
		}
		// The header shows on the first row and wherever the letter differs from the previous
		// row's letter.
		if (position == 0) {
			lastSection = catalog;
			mHolder.catalogText.setVisibility(View.VISIBLE);
			mHolder.catalogText.setText(catalog);
		} else {
			if (preCatalog.equals(catalog))
				mHolder.catalogText.setVisibility(View.GONE);
			else {
				lastSection = catalog;
				mHolder.catalogText.setVisibility(View.VISIBLE);
				mHolder.catalogText.setText(catalog);
			}
		}
		mHolder.nameText.setText(card.getUname());
		mHolder.positionText.setText(card.getPosition());
		return convertView;
	}

	/**
	 * Stores the state on the card tagged to the box, so a recycled row can show it again.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		RenmaiCard card = (RenmaiCard) buttonView.getTag();
		if (isChecked) {
			card.ischecked = true;
		} else {
			card.ischecked = false;
		}
	}
}
