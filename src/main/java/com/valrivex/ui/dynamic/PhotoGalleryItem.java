package com.valrivex.ui.dynamic;

import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsInfoImage;

/**
 * Pairs a FriendsDynamic with a FriendsInfoImage and the owning FriendsPhotoGalleryActivity, and
 * carries changeable like, comment and share counters for that item.
 */
public class PhotoGalleryItem {
    final FriendsPhotoGalleryActivity activity;
    public FriendsDynamic dynamic;
    public FriendsInfoImage image;

    /**
     * The counters start at 0 and are not set by the constructor; they change only through the
     * fields or the setters.
     */
    public int likeCount;

    public int commentCount;

    public int shareCount;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public PhotoGalleryItem(FriendsPhotoGalleryActivity activity, FriendsDynamic dynamic, FriendsInfoImage image)
    {

        this.activity = activity;
        this.dynamic = dynamic;
        this.image = image;
    }
}
