/*
 * City list adapter that shows each name in cityNames as a row. The row text is the title of the
 * matching Area looked up in the areas map. A pinyin letter header is shown above the first row of
 * each letter group, and getPositionForSection maps a letter to the first row that starts with it.
 * updateNames swaps in a new name array and refreshes the list.
 */
package com.valrivex.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.Area;
import com.valrivex.utils.PinyinUtils;

import java.util.HashMap;

public class AreaAdapter extends BaseAdapter implements SectionIndexer {
    private static String TAG = "AreaAdapter";
    /**
     * Maps each city name to its Area. Every name in cityNames must be a key, because getView
     * casts the looked-up value and calls getTitle on it.
     */
    private HashMap areas;
    private LayoutInflater inflater;
    /**
     * A null array gives a count of 0, but getItem, getPositionForSection and getView all index it
     * directly.
     */
    private String[] cityNames;
    private Context context;

    public AreaAdapter(Context _context, HashMap _areas, String[] _cityNames) {
        context = _context;
        areas = _areas;
        cityNames = _cityNames;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the name array without copying it and asks the list to redraw. The areas map is
     * kept, so it must cover the new names too.
     */
    public void updateNames(String[] _cityNames) {
        cityNames = _cityNames;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityNames == null ? 0 : cityNames.length;
    }

    @Override
    public Object getItem(int position) {
        return cityNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans the rows in order and returns the first whose pinyin's first letter, uppercased,
     * equals the section code. For example, section 'C' (67) with pinyin beijing, chengdu,
     * changsha returns 1. If no row matches, it returns -1.
     */
    @SuppressLint("DefaultLocale") @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < cityNames.length; i++) {
            // substring(0, 1) needs every name's pinyin to be non-empty.
            String l = PinyinUtils.getPinyin(cityNames[i]).substring(0, 1).toUpperCase();
            char firstChar = l.toUpperCase().charAt(0);
            if (firstChar == section) {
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
        TextHolder2 holder;
        String cityName = cityNames[position];
        if (convertView == null) {
            holder = new TextHolder2();
            convertView = inflater.inflate(R.layout.activity_cities_item, null);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.activity_changecity_tv);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.dianamic_city_catalog);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder2) convertView.getTag();
        }
        // A name missing from areas yields null here, and the next line then throws.
        Area area = (Area) areas.get(cityName);
        holder.subtitleView.setText(area.getTitle());
        // The header letter is the first pinyin character, uppercased, and it is compared with the
        // previous row's letter.
        String currentStr = PinyinUtils.getPinyin(cityNames[position]).substring(0, 1).toUpperCase();
        // Each letter's header appears only once when cityNames is ordered by pinyin. For example,
        // beijing, baoding, chengdu show "B" over row 0, nothing over row 1 and "C" over row 2.
        if (position == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(currentStr);
        } else {
            String previewStr = (PinyinUtils.getPinyin(cityNames[position - 1])).substring(0, 1).toUpperCase();
            if (currentStr.equals(previewStr)) {
                // Visibility is set in both branches because a recycled view may still show the
                // previous row's header.
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(currentStr);
            }
        }
        return convertView;
    }
}
