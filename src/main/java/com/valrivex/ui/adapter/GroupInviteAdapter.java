/*
 * Lists pending group invitations, binding each GroupInvite to a row with its inviter, group name,
 * time and icon. Each row gets listeners for accept, ignore and opening the group. The invite
 * list, context and handler are package-visible so those listeners can remove entries, refresh the
 * list and post the join result to the Handler.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.group.GroupInvite;
import com.valrivex.utils.AppUtils;

import java.util.List;

public class GroupInviteAdapter extends BaseAdapter{
	Context context;
	List invites=null;
	private ImageLoader imageLoader=null;
	Handler handler=null;
	public GroupInviteAdapter(Context context,List invites, Handler handler){
		super();
		this.invites=invites;
		this.context=context;
		this.handler=handler;
		imageLoader = new ImageLoader(context);
	}
	/**
	 * Deletes the stored tags for every invite before emptying the list; an empty or null list
	 * does nothing, not even a refresh.
	 */
	public void clearInvites(){
		if(invites!=null&&invites.size()>0){
			GroupService.deleteGroupTags(context, invites);
			invites.clear();
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return invites.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the invite, so callers needing the GroupInvite
		// must read the list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder;
		if (convertView==null) {
			holder = new InviteViewHolder();
			convertView = View.inflate(context, R.layout.group_invite_item, null);
			holder.agreeButton = (Button) convertView.findViewById(R.id.group_btn_agree);
			holder.ignoreButton = (Button) convertView.findViewById(R.id.group_btn_ignore);
			holder.iconView = (ImageView) convertView.findViewById(R.id.group_icon);
			holder.groupNameView = (TextView) convertView.findViewById(R.id.group_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.group_invite_time);
			holder.inviterView = (TextView) convertView.findViewById(R.id.group_inviter);
			convertView.setTag(holder);
		}else{
			holder = (InviteViewHolder) convertView.getTag();  
		}
		final GroupInvite invite = (GroupInvite) invites.get(position);
		
		holder.inviterView.setText(invite.getUname() + " 邀您加入");
		holder.groupNameView.setText(invite.getName());
		holder.timeView.setText(invite.getCTime());
		// A missing, empty or "0" image value falls back to the default avatar, which also
		// overwrites any image left on a recycled row.
		if(invite.getBigImage()!=null&&!"".equals(invite.getBigImage())&&!"0".equals(invite.getBigImage())){
			imageLoader.display(invite.getBigImage(), holder.iconView,false);
		}else{
			holder.iconView.setImageResource(R.drawable.default_avatar);
		}
		// Replaces the plain name set above with the name in bold followed by a label. htmlEncode
		// keeps markup in a group name from being parsed, and String.valueOf turns a null name
		// into the text "null".
		Spanned groupName = Html.fromHtml("<b>" + TextUtils.htmlEncode(String.valueOf(invite.getName())) + "</b>&nbsp;&nbsp;&nbsp;圈子");
		holder.groupNameView.setText(groupName);
		AppUtils.logDebug("GroupInviteAdapter", "--GroupInviteAdapter-" + invite.toString());
		// New listeners are bound on every call so a recycled row acts on the invite now shown,
		// not the one it held before.
		holder.agreeButton.setOnClickListener(new AcceptInviteListener(this, invite));
		holder.ignoreButton.setOnClickListener(new IgnoreInviteListener(this, invite));
		holder.iconView.setOnClickListener(new OpenGroupDetailListener(this, invite));
		return convertView;
	}

}
