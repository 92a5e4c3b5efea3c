/*
 * Binds business-opportunity items (ShangJi) to list rows. Each row shows an avatar, name,
 * company, a demand or provide icon, a title, time, location, position and up to three thumbnails.
 * getView caches the row's views in a ShangJiViewHolder and clears them on reuse. It then fills
 * them and tags each thumbnail with the item, so a ShangJiImageClickListener can open the item's
 * full-size images in a gallery. setBusy sets the flag that loadImage passes to the ImageLoader
 * for every image except one direct call.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.db.bean.ShangJi;
import com.valrivex.db.bean.ShangJiImage;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

public class ShangJiAdapter extends BaseAdapter {

    /**
     * Package-private so ShangJiImageClickListener can use it as the Context for starting the
     * gallery.
     */
    Context context;
    private ArrayList shangJis;
    private LayoutInflater inflater;

    private boolean editMode;
    private ImageLoader imageLoader;

    /**
     * The editMode flag set through setBusy is forwarded unchanged as the loader's third argument.
     */
    private void loadImage(ImageView imageView, String url) {
        if (!editMode) {
            imageLoader.displayImage(url, imageView, false);
        } else {
            imageLoader.displayImage(url, imageView, true);
        }
    }

    public void setBusy(boolean editMode) {
        this.editMode = editMode;
    }

    public ShangJiAdapter(Context context, ArrayList shangJis) {
        this.context = context;
        this.shangJis = shangJis;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return shangJis.size();
    }

    @Override
    public Object getItem(int i) {
        return shangJis.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ShangJiViewHolder holder = null;

        // A new row is inflated and all its views are looked up once and stored in the tag.
        if (convertView == null) {
            holder = new ShangJiViewHolder();
            convertView = inflater.inflate(R.layout.dianamic_shangjisbscribe_item, null);

            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.dianamic_shangji_iamge);
            holder.imageView = (ImageView) convertView.findViewById(R.id.dianamic_shangji_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.dianamic_shangji_name);
            holder.companyView = (TextView) convertView.findViewById(R.id.dianamic_shangji_com);
            holder.proIconView = (ImageView) convertView.findViewById(R.id.dianamic_shangji_pro);
            holder.proContentView = (TextView) convertView.findViewById(R.id.dianamic_shangji_procontent);
            holder.image1View = (ImageView) convertView.findViewById(R.id.dianamic_shangji_iamge1);
            holder.image2View = (ImageView) convertView.findViewById(R.id.dianamic_shangji_iamge2);
            holder.image3View = (ImageView) convertView.findViewById(R.id.dianamic_shangji_iamge3);
            holder.dataView = (TextView) convertView.findViewById(R.id.dianamic_shangji_data);
            holder.areaView = (TextView) convertView.findViewById(R.id.dianamic_shangji_area);
            holder.positionView = (TextView) convertView.findViewById(R.id.dianamic_shangji_positon);

            convertView.setTag(holder);
        } else {
            holder = (ShangJiViewHolder) convertView.getTag();

            // A recycled row still shows the previous item's images and texts, so they are blanked
            // before the new item's data is loaded.
            holder.imageView.setImageResource(0);
            holder.nameView.setText(null);
            holder.companyView.setText(null);

            holder.proContentView = (TextView) convertView.findViewById(R.id.dianamic_shangji_procontent);
            holder.image1View.setImageResource(0);
            holder.image2View.setImageResource(0);
            holder.image3View.setImageResource(0);

            holder.dataView.setText(null);
            holder.areaView.setText(null);
            holder.positionView.setText(null);
        }

        ShangJi shangJi = (ShangJi) shangJis.get(position);
        loadImage(holder.imageView, shangJi.getBigimg());

        holder.nameView.setText(shangJi.getUname());
        holder.companyView.setText(shangJi.getCompany());

        String type = shangJi.getType();
        // Only "demand" and "provide" set an icon; any other type leaves the icon as it was.
        // getType must not return null, since equals is called on it.
        if (type.equals("demand")) {
            holder.proIconView.setImageResource(R.drawable.demand);
        } else if (type.equals("provide")) {
            holder.proIconView.setImageResource(R.drawable.provide);
        }
        holder.proContentView.setText(shangJi.getTitle());

        String time = AppUtils.formatTimestamp(shangJi.getCtime());
        holder.dataView.setText(time);
        holder.areaView.setText(shangJi.getLocation());
        holder.positionView.setText(shangJi.getPosition());

        // Each thumbnail carries the item itself, which is how the click listener finds the image
        // list to open.
        holder.image1View.setTag(shangJi);
        holder.image2View.setTag(shangJi);
        holder.image3View.setTag(shangJi);

        // A new listener is attached on every bind, replacing the one set by the row's previous
        // use.
        holder.image1View.setOnClickListener(new ShangJiImageClickListener(this));
        holder.image2View.setOnClickListener(new ShangJiImageClickListener(this));
        holder.image3View.setOnClickListener(new ShangJiImageClickListener(this));

        ArrayList smallImages = shangJi.getImages();
        ArrayList<String> downloadImages = new ArrayList<String>();
        // Only non-empty small-image URLs are kept. For example, URLs "a", "" and "b" give the
        // list [a, b], so two thumbnails are shown.
        for (Object image : smallImages) {
            ShangJiImage shangJiImage = (ShangJiImage) image;
            String url = shangJiImage.getSmallImage();
            if (!"".equals(url)) {
                downloadImages.add(url);
            }
        }

        System.out.println(smallImages.size());

        // The whole thumbnail strip is hidden when no usable URL is left.
        if (downloadImages.size() > 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        // Shows at most three thumbnails and makes the unused ones invisible so the strip keeps
        // its spacing. With 5 URLs, only the first three appear.
        if (downloadImages.size() == 1) {
            loadImage(holder.image1View, downloadImages.get(0));
            holder.image1View.setVisibility(View.VISIBLE);
            holder.image2View.setVisibility(View.INVISIBLE);
            holder.image3View.setVisibility(View.INVISIBLE);
        } else if (downloadImages.size() == 2) {
            loadImage(holder.image1View, downloadImages.get(0));
            loadImage(holder.image2View, downloadImages.get(1));
            holder.image1View.setVisibility(View.VISIBLE);
            holder.image2View.setVisibility(View.VISIBLE);
            holder.image3View.setVisibility(View.INVISIBLE);
        } else if (downloadImages.size() >= 3) {
            imageLoader.displayImage(downloadImages.get(0), holder.image1View, false);
            loadImage(holder.image1View, downloadImages.get(0));
            loadImage(holder.image2View, downloadImages.get(1));
            loadImage(holder.image3View, downloadImages.get(2));

            holder.image1View.setVisibility(View.VISIBLE);
            holder.image2View.setVisibility(View.VISIBLE);
            holder.image3View.setVisibility(View.VISIBLE);

            System.out.println(((ShangJiImage) smallImages.get(0)).getSmallImage());
        }

        return convertView;
    }

}
