/*
 * Binds each friend dynamic in a Vector to a recycled list row: name, time, avatar, a cached
 * rich-text body, up to nine pictures, an optional group link, a tappable liker line and the
 * comment list. Rows are reused through a FriendsViewHolder kept in the row's tag, so every bind
 * first clears the containers it refills. Each clickable part gets a small listener class that
 * holds this adapter and reads its context and dynamics fields. The row position or the bean
 * travels in the clicked view's tag. Body text views are cached per position and dropped on
 * notifyDataSetChanged.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.BlogTextView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.utils.SmileyMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FriendsDynamicAdapter2 extends SelectableArrayAdapter {

    /**
     * Package-private so the listener classes can reach it. getView and several listeners cast it
     * to Activity, so it must be one.
     */
    Context context;
    /**
     * The same Vector instance is passed to the superclass and published in AppConfig.dynamicList,
     * and the favor and comment listeners read it from here.
     */
    Vector dynamics; // 好友动态集合
    private ImageLoader imageLoader; // 头像加载器
    /**
     * Cache of body BlogTextViews keyed by row position (an autoboxed Integer), filled lazily in
     * getView and emptied in notifyDataSetChanged.
     */
    private Map contentViews;

    /**
     * 好友动态构造器
     *
     * @param context  上下文
     * @param dynamics 动态Vector
     */
    public FriendsDynamicAdapter2(Context context, Vector dynamics) {
        super(context, 0, dynamics);
        this.context = context;
        this.dynamics = dynamics;
        this.imageLoader = new ImageLoader(context);
        // Publishes this list and adapter through static AppConfig fields so other code can reach
        // them. Each new adapter overwrites the values left by the previous one.
        AppConfig.dynamicList = this.dynamics;
        AppConfig.dynamicAdapter = this;
        contentViews = new HashMap();
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        AppUtils.logDebugLabeled("long", "position", position);
        final FriendsViewHolder holder;

        if (convertView == null) { // 单个ITEM，内部控件集合，方便取出参数，提高效率用
            holder = new FriendsViewHolder();
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            // The layout is inflated without a parent, so the root's layout parameters from the
            // XML are not resolved against the list.
            convertView = inflater.inflate(R.layout.friends_list_item, null);

            holder.content = (LinearLayout) convertView
                    .findViewById(R.id.weibo_content);
            holder.name = (TextView) convertView.findViewById(R.id.weibo_name);
            holder.time = (TextView) convertView
                    .findViewById(R.id.weibo_from_time);
            holder.favorComments = (LinearLayout) convertView
                    .findViewById(R.id.favor_comments);

            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.weibo_avatar);
            holder.images = (LinearLayout) convertView
                    .findViewById(R.id.info_images);
            holder.favorButton = (LinearLayout) convertView
                    .findViewById(R.id.friends_favor_btn);
            holder.commentButton = (LinearLayout) convertView
                    .findViewById(R.id.friends_comment_btn);
            holder.deleteButton = (TextView) convertView
                    .findViewById(R.id.weibo_delete);

            // The holder is kept as the row's tag, which the else branch reads back when the list
            // passes in a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (FriendsViewHolder) convertView.getTag();
        }

        // favor and comments
        holder.content.removeAllViews();
        // A recycled row still holds the previous item's children, visibility and background. Each
        // container is therefore emptied, and the favor/comment box hidden, before it is refilled.
        holder.favorComments.setVisibility(View.GONE);
        holder.favorComments.removeAllViews();
        holder.favorComments.removeAllViewsInLayout();
        holder.favorComments.setBackgroundResource(0);
        holder.images.removeAllViews();

        FriendsDynamic dynamic = (FriendsDynamic) getItem(position);

        // avatar and username
        holder.name.setText(dynamic.getUname());
        holder.time.setText(dynamic.getFtime());

        // The avatar is reset to the default first so a recycled row does not keep the previous
        // user's picture. An empty bigimage string leaves the default in place.
        holder.avatar.setImageDrawable(context.getResources().getDrawable(
                R.drawable.default_avatar)); // 设置头像
        // 加载头像
        if (!dynamic.getBigimage().equals("")) {
            imageLoader.display(dynamic.getBigimage(), holder.avatar,
                    false);
        } else {
            holder.avatar
                    .setImageDrawable(this.context.getResources().getDrawable(
                            R.drawable.default_avatar));
        }

        // FriendsAvatarClickListener reads the whole FriendsDynamic back from this tag. A new
        // listener instance is created on every bind.
        holder.avatar.setTag(dynamic);
        holder.avatar.setOnClickListener(new FriendsAvatarClickListener(this));

        BlogTextView content = null; // 动态文本内容

        // The body is built and parsed for smileys only on the first bind of this position. Later
        // binds reuse the cached view until notifyDataSetChanged clears the map.
        if (contentViews.get(position) == null) {
            content = new BlogTextView(context);
            content.setTextSize(16);
            content.setBlogText(dynamic.getContent(), SmileyMap.getFaceMap());

            contentViews.put(position, content);
        }

        content = (BlogTextView) contentViews.get(position);
        // A view can have only one parent, so the cached body is detached from whichever row last
        // showed it. Without this, addView would throw.
        LinearLayout contentParent = (LinearLayout) content.getParent();
        if (contentParent != null) {
            contentParent.removeAllViews();
        }

        holder.content.addView((View) contentViews.get(position));

        List images = dynamic.getImages();
        // Pictures are added in index ranges of at most three, one call per range. For example,
        // five images give calls for [0,3) and [3,5). Lists of zero images, or of more than nine,
        // add no pictures.
        if (images.size() >= 1 && images.size() <= 3) {
            WeiboActions.addImageViews(0, images.size(), images, holder.images,
                    this.context, this.imageLoader);
        } else if (images.size() >= 4 && images.size() <= 6) {
            WeiboActions.addImageViews(0, 3, images, holder.images, this.context,
                    this.imageLoader);
            WeiboActions.addImageViews(3, images.size(), images, holder.images,
                    this.context, this.imageLoader);
        } else if (images.size() >= 7 && images.size() <= 9) {
            WeiboActions.addImageViews(0, 3, images, holder.images, this.context,
                    this.imageLoader);
            WeiboActions.addImageViews(3, 6, images, holder.images, this.context,
                    this.imageLoader);
            WeiboActions.addImageViews(6, images.size(), images, holder.images,
                    this.context, this.imageLoader);
        }

        // 获取该动态是否来自于group
        AppUtils.logDebugLabeled("long", "dynamic.getFromMod()", dynamic.getFromMod());
        // The group link is appended to the image container after the pictures. Its tag must be an
        // int, because GroupLinkClickListener casts it to Integer.
        if ("group".equals(dynamic.getFromMod())) {
            AppUtils.logDebugLabeled("long", "dynamic.getFromMod()", dynamic.getFromMod());
            // 添加群组信息
            TextView fromTextView = new TextView(context);
            fromTextView.setText("来源于：" + dynamic.getFromName());
            fromTextView.setTextColor(context.getResources().getColor(
                    R.color.friends_name));
            fromTextView.setTag(dynamic.getFromId());
            fromTextView.setOnClickListener(new GroupLinkClickListener(this));
            holder.images.addView(fromTextView);
        }

        List favors = dynamic.getFavors();
        // The liker line is a 15×13 dp icon with an 8 dp gap on its right, followed by every
        // liker's name in a single TextView.
        if (favors.size() != 0) { // 添加点赞部分
            LinearLayout favorLayout = new LinearLayout(context);
            holder.favorComments.setVisibility(View.VISIBLE);

            ImageView favorImage = new ImageView(context);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dipToPx(context, 15),
                    DensityUtils.dipToPx(context, 13));
            linearLayoutParams.setMargins(0, 0,
                    DensityUtils.dipToPx(context, 8), 0);
            favorImage.setLayoutParams(linearLayoutParams);
            favorImage.setBackgroundResource(R.drawable.pydtz2x);
            favorLayout.setGravity(Gravity.CENTER_VERTICAL);
            favorLayout.addView(favorImage);

            TextView oneFavor; // 每一个评论中的点赞信息
            String tempStr = "";
            // Names are joined with a full-width comma and the trailing comma is cut off, so
            // likers "ab" and "cde" give "ab，cde".
            for (Iterator iterator = (Iterator) favors.iterator(); iterator
                    .hasNext(); ) {
                FriendsFavor favor = (FriendsFavor) iterator.next();
                tempStr += favor.getUname() + "，";
            }
            String favorNames = tempStr.substring(0, tempStr.length() - 1);

            oneFavor = new TextView(context);
            SpannableString msp = new SpannableString(favorNames);
            int firstPos = 0, lastPos = 0;
            // Each liker's span covers exactly their name. lastPos advances by the name's length,
            // then firstPos jumps one further to skip the separator. For "ab，cde" the spans are
            // [0,2) and [3,6).
            for (Iterator iterator = (Iterator) favors.iterator(); iterator
                    .hasNext(); ) {
                FriendsFavor favor = (FriendsFavor) iterator.next();
                lastPos += favor.getUname().length();
                msp.setSpan(new FavorClickableSpan(this, favor), firstPos, lastPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                firstPos = ++lastPos;
            }

            oneFavor.setText(msp);
            oneFavor.setLinkTextColor(context.getResources().getColor(
                    R.color.friends_name));
            // LinkMovementMethod routes taps on this TextView to the FavorClickableSpan under the
            // touch point.
            oneFavor.setMovementMethod(LinkMovementMethod.getInstance());

            favorLayout.addView(oneFavor);
            holder.favorComments.addView(favorLayout);
        }

        // The box gets its popup background only when there is at least one like or comment. The
        // raw-pixel padding below is applied either way.
        Vector comments = dynamic.getComments();
        // load comments
        if (favors.size() != 0 || comments.size() != 0) {
            holder.favorComments.setVisibility(View.VISIBLE);
            holder.favorComments.setBackgroundResource(R.drawable.popup); // 有点赞或评论时显示背景
        }
        holder.favorComments.setPadding(20, 30, 20, 12);
        LinearLayout.LayoutParams linearLayoutParams = null;
        for (Iterator iterator = comments.iterator(); iterator.hasNext(); ) {
            FriendsComment comment = (FriendsComment) iterator.next();

            LinearLayout commentLayout = new LinearLayout(context);
            // One params object is created per comment and shared by the comment row and its body
            // text.
            linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            commentLayout.setLayoutParams(linearLayoutParams);

            TextView uName = new TextView(context);
            TextView uReply = new TextView(context);
            uName.setTextColor(context.getResources().getColor(
                    R.color.friends_name));
            uReply.setTextColor(context.getResources().getColor(
                    R.color.friends_name));
            uName.setTextSize(14);
            uName.setClickable(true);
            uName.setTag(comment);
            uReply.setTag(comment);
            WeiboActions.bindUserClicks(uName, uReply, context);

            // A nonzero reply id marks a reply, so the name is followed by " 回复 <target>:".
            // Otherwise the name itself takes the colon, and uReply stays empty but is still
            // added.
            if (comment.getReplyCommentId() != 0) {
                uName.setText(comment.getUname());

                uReply.setTextSize(14);
                uReply.setClickable(true);
                uReply.setText(" 回复 " + comment.getReplyUname() + ":");
            } else {
                uName.setText(comment.getUname() + ":");
            }

            commentLayout.addView(uName);
            commentLayout.addView(uReply);

            BlogTextView oneComment = new BlogTextView(context); // 每一个评论详体
            oneComment.setLayoutParams(linearLayoutParams);
            oneComment.setTextColor(Color.BLACK);
            oneComment.setTextSize(14);
            oneComment.setBlogText(comment.getContent(), SmileyMap.getFaceMap());
            // The row carries its list position and its comment under two keyed tags for
            // CommentClickListener2. These are separate from the plain tags set on the name views.
            commentLayout.setTag(R.id.tag_first, position);
            commentLayout.setTag(R.id.tag_second, comment);

            commentLayout.setOnClickListener(new CommentClickListener2(this));

            commentLayout.addView(oneComment);
            holder.favorComments.addView(commentLayout);
        }
        // end of load comments

        if (dynamic.getWeiboId() == 0) {
            // A weibo id of zero hides the like and comment buttons. Any other id shows them
            // again, undoing a hide left on a recycled row.
            holder.favorButton.setVisibility(View.GONE);
            holder.commentButton.setVisibility(View.GONE);
        } else {
            holder.favorButton.setVisibility(View.VISIBLE);
            holder.commentButton.setVisibility(View.VISIBLE);
        }

        // set up on click listener for favor and comments
        holder.favorButton.setTag(position);
        // FavorButtonListener2 and DeleteButtonListener cast these position tags back to Integer.
        holder.favorButton.setOnClickListener(new FavorButtonListener2(this));
        holder.commentButton.setTag(position);
        holder.commentButton
                .setOnClickListener(new CommentButtonListener2(this));

        // Delete is offered only on the signed-in user's own dynamics. Using INVISIBLE rather than
        // GONE keeps the space the button takes.
        if (dynamic.getUid() == LoginUserHolder.getCurrentUser().getUid()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setTag(position);
            holder.deleteButton.setOnClickListener(new DeleteButtonListener(this));
        } else {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    // 重载notifyDataSetChanged()方法刷新视图
    @Override
    public void notifyDataSetChanged() {
        // Clearing the cache first makes the next getView rebuild each body, since a position may
        // now point to a different dynamic.
        this.contentViews.clear();
        super.notifyDataSetChanged();
    }
}
