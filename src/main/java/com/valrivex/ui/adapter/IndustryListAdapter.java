/*
 * Feeds a two-level expandable list of industries from plain maps. groups is a list of maps whose
 * "G_TEXT" value is the header text. children is a list of lists, where children.get(g) holds
 * group g's maps, each with a "C_TITLE" value. Both lists must line up index for index. Child rows
 * reuse a ChildViewHolder and get a rounded background chosen by their place in the group. Group
 * rows swap an arrow image depending on whether the group is expanded.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndustryListAdapter extends BaseExpandableListAdapter {

    /**
     * Shared scratch holder that each getChildView call overwrites, so it only ever points at the
     * row being bound.
     */
    ChildViewHolder childHolder;
    /**
     * These empty lists are replaced by the constructor's arguments and only matter if that code
     * changes.
     */
    List groups = new ArrayList();
    List children = new ArrayList();
    private Context context;

    public IndustryListAdapter(Context context, List groups, List children) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the title string rather than the map. Every child map must contain "C_TITLE", or
        // toString fails on null.
        return ((Map) ((List) children.get(groupPosition)).get(childPosition)).get("C_TITLE").toString();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new child row is inflated and its views are cached in the tag. A recycled row reads
        // its holder back instead.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.childitem, null);
            childHolder = new ChildViewHolder();
            childHolder.titleView = (TextView) convertView
                    .findViewById(R.id.child_title);
            childHolder.layout = (LinearLayout) convertView
                    .findViewById(R.id.childlayout);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // Picks the background from the group size and the child's index. For 3 children, index 0
        // gets the first-item shape, index 1 the middle shape and index 2 the last shape. A lone
        // child gets the single-item shape.
        if (((List) children.get(groupPosition)).size() == 1) {
            childHolder.layout
                    .setBackgroundResource(R.drawable.preference_single_item);
        } else if (((List) children.get(groupPosition)).size() > 1) {
            if (childPosition == 0) {
                childHolder.layout
                        .setBackgroundResource(R.drawable.preference_first_item);
            } else if (childPosition == ((List) children.get(groupPosition))
                    .size() - 1) {
                childHolder.layout
                        .setBackgroundResource(R.drawable.preference_last_item);
            } else {
                childHolder.layout
                        .setBackgroundResource(R.drawable.preference_item);
            }
        }
        // The text comes from the same "C_TITLE" lookup as getChild.
        childHolder.titleView.setText(((Map) ((List) children.get(groupPosition))
                .get(childPosition)).get("C_TITLE").toString());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Every group map must contain "G_TEXT", or toString fails on null.
        return ((Map) groups.get(groupPosition)).get("G_TEXT").toString();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Group rows cache no holder, so both views are looked up again on every bind.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.industryitem, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.groupText);
        textView.setText(getGroup(groupPosition).toString());
        ImageView imageView = (ImageView) convertView.findViewById(R.id.groupBox);
        // The arrow image tracks the current expansion state, so it flips whenever the list
        // redraws the group.
        if (isExpanded) {
            imageView.setBackgroundResource(R.drawable.groupdown);
        } else {
            imageView.setBackgroundResource(R.drawable.groupleft);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay stable only while the data lists are not
        // reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
