/*
 * Binds a list of Visitor items to rows of a recent-visitor list. Each row shows the visitor's
 * avatar, name, position, company and formatted time. getView inflates a row layout once per new
 * view and stores its child views in a VisitorViewHolder tag. Recycled views reuse that holder, so
 * each bind only sets the image and texts. The avatar is loaded asynchronously through an
 * ImageLoader that the adapter creates and owns.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.db.bean.Visitor;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

public class DynamicVisitorAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements getView casts to Visitor, so it must hold only Visitor objects.
     */
    private ArrayList visitors;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    private boolean editMode;

    public void setBusy(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show once the adapter is
     * notified of the change.
     */
    public DynamicVisitorAdapter(Context context, ArrayList visitors) {
        this.context = context;
        this.visitors = visitors;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return visitors.size();
    }

    @Override
    public Object getItem(int i) {
        return visitors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids follow positions rather than the items
        // themselves.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        VisitorViewHolder holder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once and cached in the tag.
        if (convertView == null) {
            holder = new VisitorViewHolder();
            convertView = inflater.inflate(R.layout.dianamic_recentvisitor_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.dianamic_recentvisitor_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.dianamic_recentvisitor_tv_name);
            holder.positionView = (TextView) convertView.findViewById(R.id.dianamic_recentvisitor_tv_position);
            holder.companyView = (TextView) convertView.findViewById(R.id.dianamic_recentvisitor_tv_com);
            holder.timeView = (TextView) convertView.findViewById(R.id.dianamic_recentvisitor_tv_time);
            convertView.setTag(holder);
        } else {
            holder = (VisitorViewHolder) convertView.getTag();
        }

        Visitor visitor = (Visitor) visitors.get(position);

        // The third argument passed to displayImage here is always false, independent of setBusy.
        imageLoader.displayImage(visitor.getBigimg(), holder.avatarView, false);

        holder.nameView.setText(visitor.getUname());
        holder.positionView.setText(visitor.getPosition());
        holder.companyView.setText(visitor.getCompany());
        // The raw ctime value is turned into display text by the shared timestamp formatter before
        // it is shown.
        String time = AppUtils.formatTimestamp(visitor.getCtime());
        holder.timeView.setText(time);
        return convertView;
    }

}
