/*
 * Presents a map of contacts as a checkable list with letter headers. Rows are indexed through
 * itemKeys, an array of the map's keys, and each key maps to a RenmaiCard whose ischecked flag the
 * adapter's own checkbox listener sets. The constructor fills the array unsorted; refresh rebuilds
 * it and sorts it with PinyinComparator, and getView's headers rely on that order.
 */
package com.valrivex.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.valrivex.utils.PinyinComparator;
import com.valrivex.utils.PinyinUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressLint("DefaultLocale")
public class RenmaiContactAdapter extends BaseAdapter implements
		CompoundButton.OnCheckedChangeListener, SectionIndexer {

	private Context context;
	private Map data = new HashMap();
	@SuppressLint("UseSparseArrays")
	private RenmaiCard currentCard;
	private boolean editMode = false;
	private ImageLoader imageLoader;

	// 全部的key的字符串
	public static String keys[] = null;
	/**
	 * Starts as whatever the static keys holds. The constructor replaces it only when data is
	 * non-null; otherwise it keeps an earlier instance's array or null.
	 */
	private String itemKeys[] = keys;

	public RenmaiContactAdapter(Context context, Map data) {

		this.context = context;
		this.data = data;
		// 获得Map中所有的Key
		if (data != null) {
			// The static keys is overwritten by each new adapter and each refresh, so every
			// instance sees the latest array.
			Set set = data.keySet();
			// Key的集合
			keys = new String[set.size()];
			set.toArray(keys);
			System.out.println(data);
			System.out.println(keys);
			itemKeys = keys;
			notifyDataSetChanged();
		}
		this.imageLoader = new ImageLoader(context);
	}

	private void loadImage(ImageView headImg, String imgUrl) {
		if (!editMode) {
			imageLoader.display(imgUrl, headImg, false);
		} else {
			imageLoader.display(imgUrl, headImg, true);
		}
	}

	public void refresh() {
		// 获得Map中所有的Key
		if (data != null) {
			Set set = data.keySet();
			// Key的集合
			keys = null;
			keys = new String[set.size()];
			set.toArray(keys);
			itemKeys = keys;
			System.out.println(data);
			System.out.println(keys);
			notifyDataSetChanged();
		}
		// Runs outside the null check and sorts in place; because itemKeys and keys point at one
		// array, the static keys is reordered too.
		Arrays.sort(itemKeys, new PinyinComparator());

	}
	
	public void setBusy(boolean status) {
		editMode = status;
	}

	@Override
	public int getCount() {
		return itemKeys.length;
	}

	@Override
	public Object getItem(int position) {
		return itemKeys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {

		// Linear scan that returns the first key whose uppercased pinyin initial equals the
		// section char, or -1 if none does.
		for (int i = 0; i < itemKeys.length; i++) {
			String l = PinyinUtils.getPinyin(itemKeys[i]).substring(0, 1);
			char firstChar = l.toUpperCase().charAt(0);
			if (firstChar == section) {
				Log.d("l====================", l);
				return i;
			}
		}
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
		final String key = itemKeys[position];

		ContactViewHolder holder = new ContactViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dianamic_chooserenmai_item, null);

			holder.catalogView = (TextView) convertView
					.findViewById(R.id.renmai_my_contactitem_catalog);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.dianamic_item_choserenmai_iv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.dianamic_chooseremai_item_name);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.dianamic_chooseremai_item_position);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.dianamic_chooseremai_item_com);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.dianamic_chooseremai_item_chek);
			
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		currentCard = (RenmaiCard) data.get(key);
		System.out.println(currentCard);
		holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));
		
		loadImage(holder.avatarView, currentCard.getBigimg());
		holder.nameView.setText(currentCard.getUname());
		holder.positionView.setText(currentCard.getPosition());
		holder.companyView.setText(currentCard.getCompany());
		// The card itself is the tag, so onCheckedChanged updates the card object rather than a
		// position.
		holder.checkBox.setTag(currentCard);
	

		// 按选中状态设置复选框
		if (currentCard.ischecked) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
		holder.checkBox.setOnCheckedChangeListener(this);

		// The header letter is the uppercased first pinyin character. It shows on row 0 and
		// wherever it differs from the previous key's, e.g. initials A, A, B show headers on rows
		// 0 and 2.
		String catalog = PinyinUtils.getPinyin(key).substring(0, 1);
		catalog = catalog.toUpperCase();

		if (position == 0) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(catalog);
		} else {
			if (catalog.equals(PinyinUtils.getPinyin(itemKeys[position - 1])
					.substring(0, 1).toUpperCase())) {
				holder.catalogView.setVisibility(View.GONE);
			} else {
				holder.catalogView.setVisibility(View.VISIBLE);
				holder.catalogView.setText(catalog);
			}
		}
		holder.nameView.setText(currentCard.getUname());
		holder.positionView.setText(currentCard.getPosition());
		holder.companyView.setText(currentCard.getCompany());
		return convertView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		RenmaiCard card = (RenmaiCard) buttonView.getTag();

		if (isChecked) {
			card.ischecked = true;
			System.out.println(data);

		} else {
			card.ischecked = false;
			System.out.println(data);
		}

	}

}
