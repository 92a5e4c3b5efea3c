/*
 * Fills a grid of group member tiles in which the last two list entries act as special tiles: the
 * second-to-last is an add button and the last a delete button. The isOwner flag, and a comparison
 * of currentUid with the logged-in user's uid, decide which badges and special tiles show. Every
 * entry, the special ones included, must be a MsgEntity, because each is read and checked. For
 * example, with five entries, positions 0 to 2 are members, 3 is the add tile and 4 the delete
 * tile.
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
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberGridAdapter extends BaseAdapter{
	private Context context;
	private String currentUid;
	private List members=new ArrayList();    //所有群组成员
	private boolean isOwner=true;
	private com.valrivex.imageloader.ImageLoader imageLoader;
	public GroupMemberGridAdapter(Context context,List members,boolean isOwner,String currentUid){
		super();
		this.context=context;
		this.members=members;
		this.isOwner=isOwner;
		this.currentUid = currentUid;
		imageLoader = new com.valrivex.imageloader.ImageLoader(context);
	}
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @param position 当前条目的位置
	 * @param convertView 可复用的旧view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//1、初始化holder
		GroupMemberViewHolder holder = new GroupMemberViewHolder();
		MsgEntity m = (MsgEntity) members.get(position);
		// The delete badge and hidden-tile visibility are set for every position, on inflated and
		// recycled views alike.
		if(null==convertView){
			convertView = LayoutInflater.from(this.context).inflate(	
					R.layout.chat_info_add_item, null);		//加载布局
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_chat_add_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_chat_add_name);
			holder.deleteView = (ImageView)convertView.findViewById(R.id.chat_iv_del);
			convertView.setTag(holder);
		}else{
			holder =  (GroupMemberViewHolder) convertView.getTag();
		}
		holder.avatarView.setVisibility(View.VISIBLE);
		holder.nameView.setVisibility(View.VISIBLE);
			// For an owner, a member tile's badge is hidden when isDeleteMember is true and shown
			// otherwise. For others, the last two tiles are hidden entirely unless their entry is
			// flagged.
			if (isOwner) {
				if (position < members.size()-2&&m.isDeleteMember()) {
					holder.deleteView.setVisibility(View.GONE);
				} else {
					holder.deleteView.setVisibility(View.VISIBLE);
				}
			} else {
				if (position < members.size()-2||m.isDeleteMember()) {
					holder.deleteView.setVisibility(View.VISIBLE);
				} else {
					holder.deleteView.setVisibility(View.GONE);
					holder.avatarView.setVisibility(View.GONE);
					holder.nameView.setVisibility(View.GONE);
				}
			}
		if (isOwner) {
			// Always true for a valid position, so owners load an avatar and name for every tile,
			// and the special-tile branches below then overwrite them.
			if (position < members.size()) {
				String imgUrl=m.getFromImage();      //获取图像URL地址
				AppUtils.logDebug("GroupGridViewAdapter", "--image url-" + imgUrl);
				imageLoader.display(imgUrl,holder.avatarView,false);
				// 获取名称
				holder.nameView.setText(m.getFromName());
			}
			if (position == members.size() - 2) {
				holder.avatarView.setImageResource(R.drawable.chat_add_selector);
				holder.deleteView.setVisibility(View.GONE);
				holder.nameView.setText("");
			}
			// The delete tile appears only when currentUid matches the logged-in user's uid;
			// otherwise it is hidden. currentUid must not be null here, because equals is called
			// on it.
			if (position == members.size() - 1
					&& currentUid.equals(String.valueOf(LoginUserHolder.currentUser.getUid()))) {
				holder.avatarView.setImageResource(R.drawable.chat_del_selector);
				holder.deleteView.setVisibility(View.GONE);
				holder.nameView.setText("");
			} else if(position == members.size() - 1
					&& !currentUid.equals(String.valueOf(LoginUserHolder.currentUser.getUid()))){
				holder.deleteView.setVisibility(View.GONE);
				holder.avatarView.setVisibility(View.GONE);
				holder.nameView.setVisibility(View.GONE);
			}
		} else {
			// With isOwner false this reduces to position < members.size(), so every tile gets its
			// avatar and name, while the visibility set above decides whether the last two show.
			if (position < (isOwner ? members.size() - 2 : members.size())) {
				String imgUrl=m.getFromImage();      //获取图像URL地址
				imageLoader.display(imgUrl,holder.avatarView,false);
				// 获取名称
				holder.nameView.setText(m.getFromName());
			}
		}
		return convertView;
	}

}
