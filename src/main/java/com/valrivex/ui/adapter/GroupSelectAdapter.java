/*
 * Group picker list adapter. Each row shows a GroupModel's small image, name, owner and
 * member/topic counts, plus a checkbox. The selection lives in the static map
 * GroupSelectActivity.selectedGroups, keyed by group id. The constructor seeds that map from
 * FriendsDynamicReleaseActivity.selectedGroups, getView reads it to set each box, and
 * GroupCheckListener writes to it on clicks.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.GroupModel;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.dynamic.FriendsDynamicReleaseActivity;
import com.valrivex.ui.group.GroupSelectActivity;

import java.util.List;

public class GroupSelectAdapter extends SelectableArrayAdapter {
    private ImageLoader imageLoader;
    Context context;

    public GroupSelectAdapter(Context _context, List groups) {
        super(_context, 0, groups);
        context = _context;
        imageLoader = new ImageLoader(context);

        // Earlier selections are copied in before any row binds, so groups chosen before start
        // checked. putAll keeps unrelated entries already in the map and overwrites matching ids.
        GroupSelectActivity.selectedGroups.putAll(FriendsDynamicReleaseActivity.selectedGroups);
    }

    @Override
    public View getView(int position, View _convertView, ViewGroup viewGroup) {
        // This holder is used only when no view is recycled; otherwise the recycled row's tagged
        // holder replaces it.
        GroupSelectHolder host = new GroupSelectHolder(this);

        View row = _convertView;
        if (row != null) {
            host = (GroupSelectHolder) row.getTag();
        } else {
            row = View.inflate(context, R.layout.group_select_item, null);

            host.picture = (ImageView) row.findViewById(R.id.group_rank_iv_pic);
            host.title = (TextView) row.findViewById(R.id.group_rank_title);
            host.name = (TextView) row.findViewById(R.id.group_rank_name);
            host.info = (TextView) row.findViewById(R.id.group_rank_tv_info);
            host.topBadge = (ImageView) row.findViewById(R.id.group_rank_iv_top);
            host.checkBox = (CheckBox) row.findViewById(R.id.group_select_checkbox);
            row.setTag(host);
        }

        GroupModel item = (GroupModel) getItem(position);
        // The final false is passed straight through to ImageLoader.displayImage.
        imageLoader.displayImage(item.getImage_small(), host.picture, false);
        host.title.setText(item.getName());
        host.name.setText("圈主：" + item.getUname());
        host.info.setText("共有" + item.getMembercount() + "个组员/" + item.getThreadcount() + "个话题");

        // A group counts as selected when its id maps to a non-null value. Both branches set the
        // box explicitly, because a recycled row may still show another group's state.
        if (GroupSelectActivity.selectedGroups.get(item.getId()) != null) {
            host.checkBox.setChecked(true);
        } else {
            host.checkBox.setChecked(false);
        }
        // Tagging the checkbox with this row's GroupModel lets GroupCheckListener find the group.
        // A new listener is attached on every bind.
        host.checkBox.setTag(item);
        host.checkBox.setOnClickListener(new GroupCheckListener(this));

        return row;
    }
}
