/*
 * Receives results for a FriendsPhotos screen on the handler's thread. Code 1 appends the
 * dynamicBuffer page to dynamicItems. Code 3 displays a fetched FriendsUserInfo and saves it. Code
 * 4 applies a new background image and saves it together with the current login user's details.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.db.bean.FriendsUserInfo;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

class PhotosMessageHandler extends Handler {
    final FriendsPhotos photos;

    PhotosMessageHandler(FriendsPhotos photos) {
        this.photos = photos;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // An empty buffer triggers a short toast, but the append, the redraw and the
                // footer hiding still run.
                if (photos.dynamicBuffer.size() == 0) {
                    AppUtils.showShortToast(photos.context, "暂无更多数据");
                }
                photos.dynamicItems.addAll(photos.dynamicBuffer);
                photos.adapter.notifyDataSetChanged();
                photos.footerView.setVisibility(View.GONE);
                break;

            case 3://UserInfo获取完成
                // Code 3 expects message.obj to be a FriendsUserInfo; a null object fails at the
                // first getter call.
                FriendsUserInfo friendUserInfo = (FriendsUserInfo) message.obj;
                AppUtils.logDebugLabeled("long", "userInfo", friendUserInfo.getWeiboBg());
                photos.imageLoader.displayImage(friendUserInfo.getBigImage(), photos.avatarView, false);
                photos.imageLoader.displayImage(friendUserInfo.getWeiboBg(), photos.backLayout, false);
                //加载旧数据
                if (photos.userInfoMissing) {
                    photos.loadOldWeibo();
                    photos.userInfoMissing = false;
                }
                FriendsService.saveFriendUserInfo(photos.context, friendUserInfo);
                break;
            case 4:
                // message.obj is read through toString as the background image address. It is
                // stored as weiboBg along with the current user's uid, name and large avatar.
                photos.imageLoader.displayImage(message.obj.toString(), photos.backLayout, false);
                FriendsUserInfo friendsuserinfo = new FriendsUserInfo();
                friendsuserinfo.setBigImage(LoginUserHolder.getCurrentUser().getBigimg());
                friendsuserinfo.setUid(LoginUserHolder.getCurrentUser().getUid());
                friendsuserinfo.setUname(LoginUserHolder.getCurrentUser().getUname());
                friendsuserinfo.setWeiboBg(message.obj.toString());
                FriendsService.saveFriendUserInfo(photos.context, friendsuserinfo);
                break;
        }
    }
}
