/*
 * Photo picker grid built from rows of four image slots. Slots are filled from the drawables in
 * paths in order, then one add-photo tile follows, and any remaining slots are hidden. Clicking
 * the tile fires AddPhotoClickListener's broadcast.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrivex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Elements are cast to BitmapDrawable in bindPhoto, so the list must hold drawables, not path
     * strings.
     */
    List paths;
    public Map imageMap = new HashMap();
    Context context;

    public PhotoGridAdapter(Activity context, List paths) {
        this.paths = paths;
        this.inflater = context.getLayoutInflater();
        this.context = context;
    }

    /**
     * A slot index below paths.size() shows that drawable, and an index equal to paths.size()
     * shows the add tile with its click listener. Any larger index is hidden, so exactly one add
     * tile appears.
     */
    private void bindPhoto(int position, ImageView imageView) {
        if (position < paths.size()) {
            imageView.setBackgroundDrawable((BitmapDrawable) paths.get(position));
        } else if (position == paths.size()) {
            imageView.setBackgroundResource(R.drawable.addimage);
            imageView.setOnClickListener(new AddPhotoClickListener(this));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // The count is one row per four photos, plus one. For example, 3 photos give 1 row, with
        // the add tile in slot 3. 4 photos give 2 rows, with the tile in slot 4 and slots 5 to 7
        // hidden.
        return paths.size() / 4 + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every position, so no row can inherit another row's hidden
        // slots or add-tile listener.
        View itemView = inflater.inflate(R.layout.friends_dynamic_release_img_item, null);
        PhotoHolder holder = new PhotoHolder();
        holder.img1 = (ImageView) itemView.findViewById(R.id.dynamic_release_item_img1);
        holder.img2 = (ImageView) itemView.findViewById(R.id.dynamic_release_item_img2);
        holder.img3 = (ImageView) itemView.findViewById(R.id.dynamic_release_item_img3);
        holder.img4 = (ImageView) itemView.findViewById(R.id.dynamic_release_item_img4);

        //实际照片数据的游标偏移
        int pos = position * 4;
        bindPhoto(pos, holder.img1);
        bindPhoto(pos + 1, holder.img2);
        bindPhoto(pos + 2, holder.img3);
        bindPhoto(pos + 3, holder.img4);

        return itemView;
    }
}
