/*
 * Opens FriendsPhotos for the author of the post whose avatar was tapped, passing the post's
 * uname, big image and uid.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.ui.dynamic.FriendsPhotos;
import com.valrivex.utils.AppUtils;

class AvatarClickListener implements View.OnClickListener{

	private final FriendsDynamicAdapter adapter;
	public AvatarClickListener(FriendsDynamicAdapter 
			adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		// getView stores the whole FriendsDynamic as the avatar view's tag, and this cast depends
		// on that binding.
		FriendsDynamic dynamic=(FriendsDynamic) v.getTag();
		bundle.putString("name", dynamic.getUname());
		bundle.putString("avatar", dynamic.getBigimage());
		bundle.putInt("uid",dynamic.getUid());
		AppUtils.startActivityWithBundle((Activity) adapter.context, FriendsPhotos.class, bundle);
	}
}
