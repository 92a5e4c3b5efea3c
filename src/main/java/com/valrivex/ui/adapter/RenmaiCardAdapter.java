/*
 * Binds RenmaiCard contacts to rows showing an avatar, name, position, company, a member marker
 * and a "v" tag. A letter header appears above a card when its initial differs from the previous
 * card's. The initial is the uppercased first character of en_uname, or "#" when that is empty.
 * Headers compare only neighbouring cards, so grouping is correct only when cards are sorted by
 * en_uname. getPositionForSection lets an alphabet index jump to the first card with a matching
 * initial.
 */
package com.valrivex.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像列表
 * 
 */
@SuppressLint("DefaultLocale")
public class RenmaiCardAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * The empty list is replaced by the constructor argument.
	 */
	private List cards = new ArrayList();
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Kept as a field but rewritten on every bind, and read only within that same getView call.
	 */
	private String groupIcon = "";

	@SuppressWarnings("rawtypes")
	public RenmaiCardAdapter(Context context, List cards) {
		this.context = context;
		this.cards = cards;
		imageLoader = new ImageLoader(this.context);
		this.notifyDataSetChanged();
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

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// The symbols '#' and '!' jump to the top of the list.
		if (section == '#' || section == '!') {
			return 0;
		}
		// Linear scan for the first card whose initial matches. For example, with en_unames
		// "alice" and "bob", section 'B' returns 1. Cards with an empty name get "!", which the
		// early return already handles, so they never match here.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = "!";

			RenmaiCard card = (RenmaiCard) getItem(i);
			String text = card.getEn_uname();
			if (text != null && !"".equals(text)) {
				sortStr = text.substring(0, 1);
			}

			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 when no card starts with the requested letter.
		return -1;
	}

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
		final RenmaiCard card = (RenmaiCard) getItem(position);
		RenmaiCard oldCard;
		RenmaiCardViewHolder holder = new RenmaiCardViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.renmai_card_content_item, null);
			holder.catalogView = (TextView) convertView
					.findViewById(R.id.renmai_card_catalog);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.renmai_card_img);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.renmai_card_tag);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.renmai_card_name);
			holder.memberView = (ImageView) convertView
					.findViewById(R.id.renmai_card_member);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.renmai_card_position);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.renmai_card_company);
			convertView.setTag(holder);
		} else {
			holder = (RenmaiCardViewHolder) convertView.getTag();
		}

		// The previous card is used for the header comparison; at position 0 the card compares
		// with itself, but the header is forced on anyway.
		if (position > 0) {
			oldCard = (RenmaiCard) getItem(position - 1);

		} else {
			oldCard = (RenmaiCard) getItem(position);
		}

		// A null, empty or "0" bigimg shows the default avatar.
		if (card.getBigimg() != null && !"".equals(card.getBigimg())
				&& !"0".equals(card.getBigimg())) {
			imageLoader.display(card.getBigimg(), holder.avatarView, false);
		} else {
			holder.avatarView.setImageResource(R.drawable.default_avatar);
		}

		// For example, "zhang" gives "Z", and an empty or null name gives "#".
		String currentAlpha = "#";
		if (card.getEn_uname() != null && !"".equals(card.getEn_uname())) {
			currentAlpha = card.getEn_uname().substring(0, 1).toUpperCase();
		}

		// 向上判断字母
		String up = "#";
		if (oldCard.getEn_uname() != null && !"".equals(oldCard.getEn_uname())) {
			up = oldCard.getEn_uname().substring(0, 1).toUpperCase();
		}

		if (position == 0) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(currentAlpha);
		} else if (currentAlpha.equals(up.toUpperCase())) {
			holder.catalogView.setVisibility(View.GONE);
		} else {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(currentAlpha);
		}

		// 人脉类型，
		if ("card".equals(card.getType())) {// 名片
			holder.memberView.setVisibility(View.INVISIBLE);
		} else {
			holder.memberView.setVisibility(View.VISIBLE);
		}

		holder.nameView.setText(card.getUname());

		holder.positionView.setText(card.getPosition());

		holder.companyView.setText(card.getCompany());

		// v字
		holder.tagView.setVisibility(View.GONE);
		groupIcon = card.getGroupIcon();
		if (!"0".equals(groupIcon)) {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setBackgroundResource(R.drawable.v1);
		}

		return convertView;
	}
}
