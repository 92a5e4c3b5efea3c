/*
 * Array adapter that shows LeaveMessage items as rows with a name, info text and time. Child views
 * are cached in a LeaveMessageHolder tagged on each inflated row.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.LeaveMessage;

import java.util.List;

public class LeaveMessageAdapter extends SelectableArrayAdapter {
    private Context context;

    public LeaveMessageAdapter(Context context, List list) {
        super(context, 0, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveMessageHolder host;

        if (convertView == null) {
            host = new LeaveMessageHolder();
            // The cast requires the context given to the constructor to be an Activity. Any other
            // Context throws ClassCastException on the first inflation.
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.more_leave_item, null);
            host.name = (TextView) convertView.findViewById(R.id.leavemessage_name);
            host.info = (TextView) convertView.findViewById(R.id.leavemessage_info);
            host.time = (TextView) convertView.findViewById(R.id.leavemessage_time);
            convertView.setTag(host);
        } else {
            host = (LeaveMessageHolder) convertView.getTag();

        }
        // The item comes from ArrayAdapter's list, so that list must hold LeaveMessage objects.
        LeaveMessage item = (LeaveMessage) getItem(position);

        // All three texts are set on every bind, so a recycled row shows only the current message.
        host.name.setText(item.getName());
        host.info.setText(item.getInfo());
        host.time.setText(item.getTime());
        return convertView;
    }
}
