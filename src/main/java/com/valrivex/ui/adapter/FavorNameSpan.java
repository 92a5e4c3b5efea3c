/*
 * Makes one name in a post's favor line clickable, opening FriendsPhotos with that favoring user's
 * uid and name.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.ui.dynamic.FriendsPhotos;
import com.valrivex.utils.AppUtils;

class FavorNameSpan extends ClickableSpan {

	private final FriendsDynamicAdapter adapter;
	private final FriendsFavor fav;
	public FavorNameSpan(FriendsDynamicAdapter adapter,FriendsFavor fav) {
		this.adapter = adapter;
		this.fav = fav;
	}
    @Override     
    public void onClick(View widget) {
		Bundle bundle=new Bundle();
		bundle.putInt("uid",fav.getUid());
		bundle.putString("name", fav.getUname());
		AppUtils.startActivityWithBundle((Activity) adapter.context, FriendsPhotos.class, bundle);    
    } 

    /**
     * super applies the link colour and underline, and the underline is then switched off so the
     * names show as plain coloured text.
     */
    @Override     
    public void updateDrawState(TextPaint ds) {     
            super.updateDrawState(ds);     
            ds.setUnderlineText(false);     
    }
}
