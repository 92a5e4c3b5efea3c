/*
 * Feeds the chat group list, turning each group into a row with an avatar grid, the group name,
 * the member count and a marker shown when the current user created the group. Groups are read
 * straight from the list handed in by the activity. Avatar loading goes back to the activity's
 * loadMemberAvatars with this adapter's single image loader. Rows are recycled through a
 * tag-attached holder, so every bound field is reset on each call.
 */
package com.valrivex.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.GroupList;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.login.LoginUserHolder;

import java.util.ArrayList;
import java.util.List;

class GroupListAdapter extends BaseAdapter {
	
	private List groups = new ArrayList();
	private ImageLoader imageLoader;
	final ChatGroupListActivity activity;

	/**
	 * The passed list replaces the empty default list, so the adapter shows whatever the activity
	 * later changes in it.
	 */
	public GroupListAdapter(ChatGroupListActivity activity, List groups){
		this.activity = activity;
		this.groups = groups;
		this.imageLoader = new ImageLoader(activity.context3);
	}

    public int getCount() {
        return groups.size();
    }

    /**
     * Returns the position itself, not the group, so callers must look the group up by index.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

      // This fresh holder is only kept for a new row; a recycled row swaps it for the one stored
      // in its tag.
      ViewHolder vh = new ViewHolder(this);
      String[] uIds = {};

      GroupList group = (GroupList)groups.get(position);
      if (convertView == null) {

        convertView = LayoutInflater.from(activity.context3).inflate(
                R.layout.chat_group_list_item, null);
        vh.iconContainer = (FrameLayout) convertView.findViewById(R.id.fl_group_icon);
        vh.nameView = (TextView) convertView.findViewById(R.id.chat_group_name);
        vh.leaderView = (TextView) convertView.findViewById(R.id.chat_group_leader);
        vh.memberCountView = (TextView) convertView.findViewById(R.id.chat_member_count);
        convertView.setTag(vh);

      } else {

        vh = (ViewHolder) convertView.getTag();
      }

      View memberView = null;

      // Recycled rows still hold the previous group's avatar grid, so it is cleared before a new
      // one is added.
      vh.iconContainer.removeAllViews();

      // at most nine member avatars; the last split part is left out
      String[] ids = group.getuIds().split(",", 10);
      // For example "3,7,9," splits into four parts ending in an empty one, leaving the three ids
      // 3, 7 and 9; an empty id string gives a single part, so no grid is added and the icon area
      // stays empty.
      if(ids.length<10) {
    	  uIds = new String[ids.length-1];
	  	  System.arraycopy(ids, 0, uIds, 0, ids.length-1);
      } else if(ids.length==10) {
    	  uIds = new String[9];
      	  System.arraycopy(ids, 0, uIds, 0, 9);
      }
	  // Each member count from 1 to 9 picks its own grid layout with that many avatar slots.
	  switch (uIds.length) {
	  case 1:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_one, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 2:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_two, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 3:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_three, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 4:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_four, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 5:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_five, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 6:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_six, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 7:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_seven, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 8:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_eight, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  case 9:
		  memberView = FrameLayout.inflate(activity.context3, R.layout.chat_group_nine, null);
		  activity.loadMemberAvatars(activity.context3, imageLoader, memberView, uIds);
		  vh.iconContainer.addView(memberView);
		  break;
	  }
      // Integer.parseInt throws NumberFormatException when the creator id is not a decimal
      // integer, so the stored value must be numeric.
      if(LoginUserHolder.currentUser.getUid()==Integer.parseInt(group.getCreateId())) {
    	  vh.leaderView.setVisibility(View.VISIBLE);
      } else {
    	  vh.leaderView.setVisibility(View.GONE);
      }
      vh.memberCountView.setText(group.getMembers()+"人");
      // Names containing "cluster_" are treated as generated, and the joined member names are
      // shown instead.
      vh.nameView.setText(group.getClusterName()!=null && group.getClusterName().contains("cluster_")?group.getuNames():group.getClusterName());
      return convertView;
    }
}
