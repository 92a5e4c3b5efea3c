/*
 * Adapter for phone contacts. Each MobileInfo row shows a name and number, and a status view
 * reflects the contact's friend code as a badge background or as status text.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.MobileInfo;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

public class MobileContactAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getCount throw.
     */
    private ArrayList contacts = new ArrayList();
    LayoutInflater inflater;

    public MobileContactAdapter(Context context, ArrayList contacts) {
        this.context = context;
        this.contacts = contacts;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is discarded when a view is recycled, because the tagged one is used
        // instead.
        MobileContactHolder host = new MobileContactHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mobile_item, null);
            host.name = (TextView) convertView.findViewById(R.id.item_name);
            host.phone = (TextView) convertView.findViewById(R.id.item_phone);
            host.status = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(host);
        } else {
            host = (MobileContactHolder) convertView.getTag();
        }
        MobileInfo info = (MobileInfo) contacts.get(position);

        host.name.setText(info.getName());
        host.phone.setText(info.getNumber());
        // The status text is cleared first so a recycled row keeps no old status; only code 1 sets
        // it again below.
        host.status.setText("");

        int isFriend = info.getIsFriend();

        AppUtils.logDebug("friend======", isFriend + info.getStatus());
        // Code 3 shows the invite badge, 0 the add badge, and 1 the status text without a
        // background. Any other code shows no badge.
        if (isFriend == 3) {
            host.status.setBackgroundResource(R.drawable.mm_renmai_add_from_contacts_invite);
        } else if (isFriend == 0) {
            host.status.setBackgroundResource(R.drawable.mm_renmai_add_from_contacts_add);
        } else if (isFriend == 1) {
            // Clearing the background matters when a recycled row last showed a badge.
            host.status.setBackgroundResource(0);
            host.status.setText(info.getStatus());
        } else {
            host.status.setBackgroundResource(0);
        }
        return convertView;
    }
}
