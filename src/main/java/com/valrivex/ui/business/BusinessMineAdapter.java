/*
 * Fills rows of business_mine_item from BusinessInfo items, each with a thumbnail chosen by type
 * "provide" or "demand", a badge from two flag fields, a title, a time text and, in one case, a
 * tappable action icon. A tap on that icon goes to BusinessMineClickListener, which starts a
 * BusinessValidateThread. refreshHandler (BusinessMineHandler2) turns the results into toasts and
 * a list refresh, writing messageText along the way.
 */
package com.valrivex.ui.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.utils.AppUtils;

import java.util.List;

public class BusinessMineAdapter extends ArrayAdapter {
    Context context;
    String messageText;
    String result;
    private ImageLoader businessCache;
    private BusinessInfo currentInfo;

    private LayoutInflater inflater;
    /**
     * Created along with the adapter, so it binds to that thread's Looper; the adapter must be
     * built on a thread that has one, such as the UI thread.
     */
    Handler refreshHandler = new BusinessMineHandler2(this);
    private boolean editMode = false;

    public BusinessMineAdapter(Activity context, List listSource) {
        super(context, 0, listSource);
        this.inflater = context.getLayoutInflater();
        this.context = context;
        this.businessCache = new ImageLoader(this.context);
    }

    public void setScrolling(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        BusinessViewHolder holder = new BusinessViewHolder();
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.business_mine_item, null);

            holder.thumbnail = (ImageView) itemView.findViewById(R.id.iv_business_mine_list_item_need);
            holder.verifiedIcon = (ImageView) itemView.findViewById(R.id.business_mine_list_up);
            holder.actionIcon = (ImageView) itemView.findViewById(R.id.business_mine_refresh);
            holder.titleText = (TextView) itemView.findViewById(R.id.tv_business_mine_list_item_title);
            holder.detailText = (TextView) itemView.findViewById(R.id.tv_business_mine_list_item_time);
            // The holder is cached on the view, so a recycled row skips the findViewById lookups.
            itemView.setTag(holder);
        } else {
            holder = (BusinessViewHolder) itemView.getTag();
        }
        // currentInfo is shared adapter state that every getView call overwrites. getType,
        // getPtop, getEmergency and getIs_valid must be non-null, since equals is called on them.
        this.currentInfo = (BusinessInfo) getItem(position);
        if (this.currentInfo.getType().equals("provide")) {
            holder.thumbnail.setImageResource(R.drawable.gong2x);
        } else if (this.currentInfo.getType().equals("demand")) {
            holder.thumbnail.setImageResource(R.drawable.xu2x);
        } else {
            // Resource 0 clears the image, so a recycled row does not keep an icon from an earlier
            // item.
            holder.thumbnail.setImageResource(0);
        }


        // Ptop and emergency are compared as "1"/"0" strings. The pairs 1/0, 0/1 and 1/1 each pick
        // a drawable, and any other pair, such as 0/0, clears the badge.
        if (this.currentInfo.getPtop().equals("1") && this.currentInfo.getEmergency().equals("0")) {
            holder.verifiedIcon.setImageResource(R.drawable.ding2x);
        } else if (this.currentInfo.getEmergency().equals("1") && this.currentInfo.getPtop().equals("0")) {
            holder.verifiedIcon.setImageResource(R.drawable.ji2x);
        } else if (this.currentInfo.getPtop().equals("1") && this.currentInfo.getEmergency().equals("1")) {
            holder.verifiedIcon.setImageResource(R.drawable.jiding2x);
        } else {
            holder.verifiedIcon.setImageResource(0);
        }

        AppUtils.logDebug("555",
                "dateline = " + this.currentInfo.getDateLine() + "      valid = " + this.currentInfo.getIs_valid()
                        + "      currentTime = " + System.currentTimeMillis() / 1000);

        // The icon stays hidden unless is_valid is "0" and the current time in seconds is past the
        // dateline; for example is_valid "0", dateline 1000 and now 1500 shows it. The dateline
        // must parse as a long, or Long.valueOf throws NumberFormatException.
        if (!this.currentInfo.getIs_valid().equals("0") || System.currentTimeMillis() / 1000 <= Long
                .valueOf(this.currentInfo.getDateLine()).longValue()) {
            holder.actionIcon.setVisibility(View.GONE);
            holder.actionIcon.setImageResource(0);
        } else {
            holder.actionIcon.setVisibility(View.VISIBLE);
            holder.actionIcon.setImageResource(R.drawable.wdsj_sx2x);
            AppUtils.logDebug("VVV", "id1111111111111 = " + this.currentInfo.getId());
            // The tag hands this row's item to the click path, because currentInfo will have moved
            // on to another row by the time the icon is tapped.
            holder.actionIcon.setTag(this.currentInfo);
            holder.actionIcon.setOnClickListener(new BusinessMineClickListener(this));
        }
        holder.titleText.setText(this.currentInfo.getTitle());
        holder.detailText.setText(this.currentInfo.getFtime());
        return itemView;
    }
}
