/*
 * Binds subscribed users (DinamicUser) to list rows. Each row shows an avatar, a dash-framed time,
 * name, position, company, up to two business lines and a content text. getView caches views in a
 * SubscribeViewHolder, blanks them when a row is recycled, then fills them from the user at that
 * position. Each of the user's Bussness entries goes to the first or second business slot
 * depending on its type. setBusy sets the flag that loadImage passes to the ImageLoader when the
 * avatar is loaded.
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
import com.valrivex.db.bean.Bussness;
import com.valrivex.db.bean.DinamicUser;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

public class SubscribeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList subscribes;
    private LayoutInflater inflater;
    /**
     * Log tag used by the debug line written on every getView call.
     */
    private String tag = "DianamicSubscribeAdapter";

    private ImageLoader imageLoader;

    private boolean editMode;

    /**
     * The editMode flag set through setBusy is passed unchanged as the loader's third argument.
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

    public SubscribeAdapter(Context context, ArrayList subscribes) {
        this.context = context;
        this.subscribes = subscribes;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return subscribes.size();
    }

    @Override
    public Object getItem(int i) {
        return subscribes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AppUtils.logDebug(tag, "getView");
        SubscribeViewHolder holder = null;

        // A new row is inflated and its views are looked up once and stored in the tag.
        if (convertView == null) {
            holder = new SubscribeViewHolder();
            convertView = inflater.inflate(R.layout.dianamic_renmaisubscribelist_item, null);
            holder.headView = (ImageView)convertView.findViewById(R.id.renmai_list_head);
            holder.timeView = (TextView) convertView.findViewById(R.id.dianamic_subscribelist_item_tvtime);
            holder.nameView = (TextView)convertView.findViewById(R.id.renmai_list_uname);
            holder.positionView = (TextView)convertView.findViewById(R.id.renmai_list_position);
            holder.companyView = (TextView)convertView.findViewById(R.id.renmai_list_company);

            holder.firstBusinessKey = (ImageView)convertView.findViewById(R.id.renmai_list_businesskey0);
            holder.firstBusinessContent = (TextView)convertView.findViewById(R.id.renmai_list_businesscontent0);
            holder.secondBusinessKey = (ImageView)convertView.findViewById(R.id.renmai_list_businesskey1);
            holder.secondBusinessContent = (TextView)convertView.findViewById(R.id.renmai_list_businesscontent1);

            holder.knowNumView = (TextView)convertView.findViewById(R.id.renmai_know_num);


            convertView.setTag(holder);
        } else {
            holder = (SubscribeViewHolder) convertView.getTag();

            // A recycled row still holds the previous user's data, so the avatar, texts and
            // business icons are blanked before rebinding. The icons' visibility is left as it
            // was.
            holder.headView.setImageResource(0);
            holder.timeView.setText(null);
            holder.nameView.setText(null);
            holder.positionView.setText(null);
            holder.companyView.setText(null);
            holder.firstBusinessKey.setBackgroundResource(0);
            holder.secondBusinessKey.setBackgroundResource(0);
            holder.firstBusinessContent.setText(null);
            holder.secondBusinessContent.setText(null);
        }

        // If the position is past the list's end, the row stays blank instead of failing on get.
        if(subscribes.size() > position) {
            DinamicUser user = (DinamicUser) subscribes.get(position);
            loadImage(holder.headView, user.getBigimg());

            holder.nameView.setText(user.getUname());
            holder.positionView.setText(user.getPosition());
            holder.companyView.setText(user.getCompany());
            String time = AppUtils.formatTimestamp(user.getCtime());
            // The formatted time is framed by three dashes on each side, for example "---" + time
            // + "---".
            holder.timeView.setText("---" + time +"---");

            ArrayList bussnesses = user.getInfos();
            // A "provide" entry fills the first slot and a "demand" entry fills the second; other
            // types are ignored. Later entries overwrite earlier ones of the same type. For
            // example, [provide A, demand B, provide C] shows C first and B second.
            for (int i = 0; i < bussnesses.size(); i++) {
                Bussness bussness = (Bussness) bussnesses.get(i);
                String type = bussness.getType();
                if ("demand".equals(type)) {
                    holder.secondBusinessKey.setBackgroundResource(R.drawable.demand);
                    holder.secondBusinessKey.setVisibility(View.VISIBLE);
                    holder.secondBusinessContent.setText(((Bussness) bussnesses.get(i)).getTitle());
                } else if ("provide".equals(type)) {
                    holder.firstBusinessKey.setBackgroundResource(R.drawable.provide);
                    holder.firstBusinessKey.setVisibility(View.VISIBLE);
                    holder.firstBusinessContent.setText(((Bussness) bussnesses.get(i)).getTitle());
                }
            }

            holder.knowNumView.setText(user.getContent());
        }
        return convertView;
    }

}
