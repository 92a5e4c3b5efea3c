/*
 * List adapter that shows each KeyWord's tag name in a single text row. Rows are recycled through
 * a KeywordViewHolder kept in the view's tag.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.KeyWord;

import java.util.ArrayList;

public class KeywordAdapter extends ArrayAdapter {

    /**
     * Taken from the Activity in the constructor and used to inflate every new row.
     */
    private LayoutInflater inflater = null;

    //当前行的数据
    private KeyWord currentKeyword;

    //构造 Adapter
    public KeywordAdapter(Activity context, ArrayList keywords) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // superclass default.
        super(context, 0, keywords);
        inflater = context.getLayoutInflater();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is allocated on every call, but it is replaced by the tagged one when a
        // row is recycled.
        KeywordViewHolder vHolder = new KeywordViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.renmai_recommend_set_list_item, null);

            vHolder.title = (TextView) convertView.findViewById(R.id.renmai_recommend_set_txt);

            convertView.setTag(vHolder);
        } else {
            vHolder = (KeywordViewHolder) convertView.getTag();
        }

        // Items are cast to KeyWord, so the list must hold only KeyWord objects.
        currentKeyword = (KeyWord) getItem(position);

        //设置
        vHolder.title.setText(currentKeyword.getTag_name());

        return convertView;
    }
}
