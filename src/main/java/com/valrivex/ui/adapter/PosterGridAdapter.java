/*
 * Poster grid built from rows of five image slots. Each slot shows a JointUser's big image through
 * ImageLoader. The slot right after the last photo is left as inflated, and any later slots are
 * hidden.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.db.bean.JointUser;
import com.valrivex.imageloader.ImageLoader;

import java.util.ArrayList;

public class PosterGridAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    /**
     * The elements are JointUser objects; bindImage casts each one and loads its big image.
     */
    private ArrayList photos;
    private Context context;
    private ListView listView;
    private ImageLoader imageLoader;
    private PosterHolder holder;
    int offset = 0;

    public PosterGridAdapter(Context context, ArrayList photos) {
        this.context = context;
        this.photos = photos;
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    /**
     * An index below photos.size() loads that user's image and attaches a listener. An index equal
     * to the size is left untouched, and anything larger is hidden.
     */
    private void bindImage(int position, ImageView imageView) {
        if (position < photos.size()) {
            JointUser jointUser = (JointUser) photos.get(position);
            imageLoader.displayImage(jointUser.getBigImage(), imageView, false);
            imageView.setOnClickListener(new PosterClickListener(this));
        } else if (position != photos.size()) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // For example, 7 photos give 7 / 5 + 1 = 2 rows. Row 1 holds slots 5 and 6, slot 7 stays
        // as inflated, and slots 8 and 9 are hidden.
        return photos.size() / 5 + 1;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view and stores a new holder in the shared field, overwriting
        // the previous row's holder.
        View itemView = inflater.inflate(R.layout.upload_poster_item, null);
        holder = new PosterHolder();
        holder.img1 = (ImageView) itemView.findViewById(R.id.upload_poster_item_img1);
        holder.img2 = (ImageView) itemView.findViewById(R.id.upload_poster_item_img2);
        holder.img3 = (ImageView) itemView.findViewById(R.id.upload_poster_item_img3);
        holder.img4 = (ImageView) itemView.findViewById(R.id.upload_poster_item_img4);
        holder.img5 = (ImageView) itemView.findViewById(R.id.upload_poster_item_img5);

        //实际照片数据的游标偏移
        int pos = position * 5;
        bindImage(pos, holder.img1);
        bindImage(pos + 1, holder.img2);
        bindImage(pos + 2, holder.img3);
        bindImage(pos + 3, holder.img4);
        bindImage(pos + 4, holder.img5);

        offset += 4;
        return itemView;
    }

}
