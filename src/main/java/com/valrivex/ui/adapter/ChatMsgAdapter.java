/*
 * Binds chat messages to list rows, picking the left or right layout from the message's direction
 * flag (getMsgType) and the content shown from its type number 1 to 5. Type 1 shows text, type 2 a
 * voice duration, type 3 an image, type 4 a card, and type 5 a notice. Every voice row shares one
 * MediaPlayer. playingHolder, playingEntity and playingAnimation record the row that is playing,
 * so a new playVoice or a call to stopPlaying can stop it first. getView puts the row holder and
 * the message on the tags of the clickable views and attaches listener objects that receive this
 * adapter. showMenu builds a dialog whose items and listener class depend on direction, send state
 * and type.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.ExpressionUtils;
import com.valrivex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天适配器
 */
public class ChatMsgAdapter extends BaseAdapter {
    /**
     * Raw list read directly by getCount, getItem and getView; getView and getItemViewType cast
     * each element to MsgEntity, so it must hold only MsgEntity objects. The caller's list is kept
     * by reference, not copied.
     */
    List msgs;
    private LayoutInflater inflater;
    Context context;
    private ImageLoader imageLoader;
    /**
     * One player serves every voice row, so only one clip plays at a time; playVoice resets it
     * before each new source.
     */
    MediaPlayer player = new MediaPlayer();
    /**
     * These three describe the clip started by the last successful playVoice. They stay null until
     * then, and stopPlaying checks for that.
     */
    private AnimationDrawable playingAnimation;
    private ChatViewHolder playingHolder = null;
    private MsgEntity playingEntity = null;
    Handler handler = null;
    ArrayList recentList = new ArrayList();
    ArrayList pendingList = new ArrayList();

    /**
     * The Handler is created on the thread that builds the adapter, and the ImageLoader is bound
     * to the same context used for dialogs and inflation.
     */
    public ChatMsgAdapter(Context context, List msgs) {
        this.msgs = msgs;
        this.context = context;
        handler = new Handler();
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }


    /**
     * If a clip is playing, the previous row is stopped first, then the player is reset, loaded
     * with the message content as its data source, prepared and started. The playing-state fields
     * are updated only after start succeeds, so a failure at any step leaves them pointing at the
     * earlier row and only prints the stack trace.
     */
    final void playVoice(final MsgEntity msgEntity, final ChatViewHolder playingHolder, final AnimationDrawable playingAnimation) {
        try {
            if (player.isPlaying()) {
                // The last argument is true when the same animation object is passed again (the
                // same row tapped again). stopVoiceAnimation then leaves that animation running
                // but still stops the player.
                stopVoiceAnimation(this.playingHolder, this.playingEntity.getMsgType(), this.playingAnimation, this.playingAnimation.equals(playingAnimation));
            }
            // reset returns the player to its idle state, which setDataSource requires; without it
            // a second clip would fail in setDataSource.
            player.reset();
            player.setDataSource(msgEntity.getContent());
            // prepare is synchronous, so the calling thread waits until the source is ready to
            // play.
            player.prepare();
            player.start();
            // The listener gets this row's holder, message and animation, not the fields below, so
            // it refers to this clip even if the fields later change.
            player.setOnCompletionListener(new AudioPlaybackCompletionListener(this, playingHolder, msgEntity, playingAnimation));
            this.playingAnimation = playingAnimation;
            this.playingHolder = playingHolder;
            this.playingEntity = msgEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The animation is stopped and the icon reset only when the animation is running and flag is
     * false. The player is stopped whenever it is playing, whatever the flag. msgType is unboxed,
     * so a null value throws.
     */
    final void stopVoiceAnimation(ChatViewHolder playingHolder, Boolean msgType, AnimationDrawable playingAnimation, boolean flag) {
        if (playingAnimation.isRunning() && !flag) {
            playingAnimation.stop();
            // true selects the incoming (left) icon hh_td, false the outgoing icon hh_td_r.
            if (msgType.booleanValue())
                playingHolder.statusImage.setImageResource(R.drawable.hh_td);
            else
                playingHolder.statusImage.setImageResource(R.drawable.hh_td_r);
        }
        if (player.isPlaying())
            player.stop();
    }

    /**
     * Does nothing until some playVoice has succeeded. It passes false so the running animation is
     * stopped along with the player.
     */
    public void stopPlaying() {
        if (playingHolder != null && playingEntity != null && playingAnimation != null)
            stopVoiceAnimation(playingHolder, this.playingEntity.getMsgType(), this.playingAnimation, false);
    }

    /**
     * The branches are checked in order: incoming (getMsgType true) first, then outgoing and sent
     * (isSend), then outgoing and not sent. Within each, type 1 offers delete, copy and forward;
     * type 3 offers delete and forward; types 2 and 4 offer delete only; type 5 and any other type
     * show no dialog. Each combination has its own listener class built from this adapter and the
     * message.
     */
    public void showMenu(MsgEntity msgEntity) {

        if (msgEntity.getMsgType()) {
            if (msgEntity.getType() == 1) {
                // The dialog title is the sender name, or the fixed text 聊天消息 when getFromName
                // returns null.
                StringUtils.buildListDialog(context, new String[]{"删除消息", "复制消息", "转发"}, null, new MessageMenuClickListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            } else if (msgEntity.getType() == 2) {
                StringUtils.buildListDialog(context, new String[]{"删除消息"}, null, new DeleteMsgDialogListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();

            } else if (msgEntity.getType() == 3) {
                StringUtils.buildListDialog(context, new String[]{"删除消息", "转发"}, null, new ImageMsgMenuListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            } else if (msgEntity.getType() == 4) {
                StringUtils.buildListDialog(context, new String[]{"删除消息"}, null, new TextMsgDeleteListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            }

        } else if (msgEntity.isSend()) {
            if (msgEntity.getType() == 1)
                StringUtils.buildListDialog(context, new String[]{"删除消息", "复制消息", "转发"}, null, new TextMsgMenuListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            else if (msgEntity.getType() == 2) {
                StringUtils.buildListDialog(context, new String[]{"删除消息"}, null, new AudioMsgDeleteListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            } else if (msgEntity.getType() == 3) {
                StringUtils.buildListDialog(context, new String[]{"删除消息", "转发"}, null, new ImageMsgSendListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            } else if (msgEntity.getType() == 4) {
                StringUtils.buildListDialog(context, new String[]{"删除消息"}, null, new ImageMsgDeleteListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();

            }
        } else {
            if (msgEntity.getType() == 1) {
                StringUtils.buildListDialog(context, new String[]{"删除消息", "复制消息", "转发"}, null, new TextMsgCopyListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            } else if (msgEntity.getType() == 2) {
                StringUtils.buildListDialog(context, new String[]{"删除消息"}, null, new AudioMsgStopListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            } else if (msgEntity.getType() == 3) {
                StringUtils.buildListDialog(context, new String[]{"删除消息", "转发"}, null, new ImageMsgOpenListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            } else if (msgEntity.getType() == 4) {
                StringUtils.buildListDialog(context, new String[]{"删除消息"}, null, new VoiceMsgDeleteListener(this, msgEntity)).setTitle(msgEntity.getFromName() == null ? "聊天消息" : msgEntity.getFromName()).show();
            }
        }
    }

    /**
     * Builds a fixed avatar path from the given id, inserted as is and ending in middle.jpg, and
     * asks the loader to load it. No view is bound here.
     */
    public void loadAvatar(String fromIdOrToId) {
        String url = "http://www.contacts-app.example/data/uploads/avatar/" + fromIdOrToId + "/middle.jpg";

        imageLoader.loadImage(url);
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns 0 for incoming and 1 for outgoing, matching the layout getView inflates, so a
     * recycled convertView always has the layout of its direction.
     */
    @Override
    public int getItemViewType(int position) {
        return ((MsgEntity) msgs.get(position)).getMsgType() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding reuses or creates a holder, then sets the time header, then the
        // direction-specific avatar and status, then the per-type content. Last, it tags the
        // clickable views and attaches listeners.
        MsgEntity msgEntity = (MsgEntity) msgs.get(position);
        boolean msgType = msgEntity.getMsgType();
        ChatViewHolder viewHolder = null;
        int type = msgEntity.getType();

        if (convertView == null) {
            viewHolder = new ChatViewHolder();

            if (msgType) {
                convertView = inflater.inflate(R.layout.chat_msg_left, null);
            } else {
                convertView = inflater.inflate(R.layout.chat_msg_right, null);
            }

            // Go by the ids, not the field names. nameText is msg_time (the time header),
            // countText is msg_content (text body), statusImage is msg_voice, contentText is
            // voice_time, photoImage is msg_unread, thumbImage is msg_send_fail, timeText is
            // msg_from_name and dateText is msg_notify. playImage is card_send_fail, sendImage is
            // chat_receive_img, contentContainer is chat_send_card and retryImage is card_head.
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.msg_time);
            viewHolder.bubbleView = convertView.findViewById(R.id.chat_ll_voice);
            viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.msg_userhead);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.msg_content);
            viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.msg_voice);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.voice_time);
            viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.msg_unread);
            viewHolder.thumbImage = (ImageView) convertView.findViewById(R.id.msg_send_fail);
            viewHolder.uploadProgress = (ProgressBar) convertView.findViewById(R.id.msg_progress_bar);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.msg_from_name);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.msg_notify);
            viewHolder.playImage = (ImageView) convertView.findViewById(R.id.card_send_fail);
            viewHolder.downloadProgress = (ProgressBar) convertView.findViewById(R.id.card_progress_bar);
            viewHolder.sendImage = (ImageView) convertView.findViewById(R.id.chat_receive_img);
            viewHolder.contentContainer = convertView.findViewById(R.id.chat_send_card);
            viewHolder.retryImage = (ImageView) convertView.findViewById(R.id.card_head);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.card_name);
            viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.card_post);
            viewHolder.footerText = (TextView) convertView.findViewById(R.id.card_company);
            viewHolder.isSelf = msgType;
            // The holder is stored on the row so a recycled convertView skips the findViewById
            // calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        // A header shows when this message is more than 30000 ms (30 s) from the preceding dated one,
        // in either direction. For example, 10:00:00 and 10:00:45 differ by 45000 ms. Visibility 0
        // is VISIBLE and 8 is GONE.
        if (msgEntity.getDate() != null && !"".equals(msgEntity.getDate())) {
            long currentMsgTime = StringUtils.parseDate(msgEntity.getDate()).getTime();
            // The nearest earlier dated message in list order, so the header follows list order,
            // not binding order.
            long lastMsgTime = 0;
            // The backwards scan costs up to position reads per bind. When no earlier message has
            // a date, lastMsgTime stays 0, so any date long after the epoch shows the header.
            for (int i = position - 1; i >= 0; i--) {
                MsgEntity prevEntity = (MsgEntity) msgs.get(i);
                if (prevEntity.getDate() != null && !"".equals(prevEntity.getDate())) {
                    lastMsgTime = StringUtils.parseDate(prevEntity.getDate()).getTime();
                    break;
                }
            }
            AppUtils.logDebug("ChatMsgAdapter", "---current---" + currentMsgTime + "---last---" + lastMsgTime);
            if (Math.abs(currentMsgTime - lastMsgTime) > 30000) {
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText("---" + StringUtils.formatDate(StringUtils.parseDate(msgEntity.getDate())) + "---");
            } else {
                viewHolder.nameText.setVisibility(View.GONE);
            }
        }


        // Incoming rows set the default avatar before the asynchronous load, so a recycled row
        // never keeps another sender's picture while the load is pending.
        if (msgType) {
            String fromImage = msgEntity.getFromImage();
            viewHolder.avatarImage.setImageResource(R.drawable.default_avatar);
            // A reMark of 0 hides the sender name. Otherwise only the text is set here, and the
            // type branches below make it visible.
            if (msgEntity.getReMark() == 0)
                viewHolder.timeText.setVisibility(View.GONE);
            else
                viewHolder.timeText.setText(msgEntity.getFromName());
            // An empty image string or "0" counts as no image and keeps the default avatar.
            if (fromImage != null && !"".equals(fromImage) && !"0".equals(fromImage))
                imageLoader.displayImage(fromImage, viewHolder.avatarImage, false);

            // The msg_unread marker follows isRead and is set both ways, because a recycled row
            // may carry the other state.
            if (!msgEntity.isRead()) {
                viewHolder.photoImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.photoImage.setVisibility(View.GONE);
            }

            // ProfileClickListener receives only the adapter, so the message is put on the
            // avatar's tag for it.
            viewHolder.avatarImage.setTag(msgEntity);
            viewHolder.avatarImage.setOnClickListener(new ProfileClickListener(this));
        } else {
            // For outgoing messages not yet sent, types 1 to 3 show the message failure icon and
            // type 4 shows the card failure icon. Sent messages and type 5 hide both.
            if (!msgEntity.isSend() && (type == 1 || type == 2 || type == 3)) {
                viewHolder.thumbImage.setVisibility(View.VISIBLE);
                viewHolder.playImage.setVisibility(View.GONE);
            } else if (!msgEntity.isSend() && type == 4) {
                viewHolder.playImage.setVisibility(View.VISIBLE);
                viewHolder.thumbImage.setVisibility(View.GONE);
            } else {
                viewHolder.thumbImage.setVisibility(View.GONE);
                viewHolder.playImage.setVisibility(View.GONE);
            }
            String toImage = msgEntity.getToImage();
            if ((toImage != null) && !"".equals(toImage) && !"0".equals(toImage)) {
                imageLoader.displayImage(toImage, viewHolder.avatarImage, false);
            } else {
                viewHolder.avatarImage.setImageResource(R.drawable.default_avatar);
            }
            viewHolder.avatarImage.setOnClickListener(new SelfProfileClickListener(this));
        }

        // The notice view is hidden first and only the type 5 branch shows it again. Each branch
        // below also sets every content view it relies on, since a recycled row may come from
        // another type.
        viewHolder.dateText.setVisibility(View.GONE);
        if (type == 1) {
            viewHolder.avatarImage.setVisibility(View.VISIBLE);
            if (msgType) viewHolder.timeText.setVisibility(msgEntity.getReMark() == 0 ? 8 : 0);

            viewHolder.bubbleView.setVisibility(View.VISIBLE);
            viewHolder.countText.setVisibility(View.VISIBLE);
            viewHolder.statusImage.setVisibility(View.GONE);
            viewHolder.contentText.setVisibility(View.GONE);
            viewHolder.sendImage.setVisibility(View.GONE);
            viewHolder.contentContainer.setVisibility(View.GONE);

            // The pattern matches codes from f000 to f099 and from f100 to f107 in the text, which
            // are passed to ExpressionUtils with the content.
            viewHolder.countText.setText(ExpressionUtils.addEmojiSpans(context, msgEntity.getContent(), "f0[0-9]{2}|f10[0-7]"));
        } else if (type == 2) {

            viewHolder.avatarImage.setVisibility(View.VISIBLE);

            if (msgType) {
                if (msgEntity.getReMark() != 0)
                    viewHolder.timeText.setVisibility(View.VISIBLE);
            }

            viewHolder.bubbleView.setVisibility(View.VISIBLE);
            viewHolder.statusImage.setVisibility(View.VISIBLE);
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.countText.setVisibility(View.GONE);
            viewHolder.sendImage.setVisibility(View.GONE);
            viewHolder.contentContainer.setVisibility(View.GONE);

            // Both strings stay empty when the duration parses to 0 or less, so the label is
            // blank.
            String time = "";
            String stringFromFile = "";

            // pad the voice length label with one space per second, capped at 21
            if ((StringUtils.toInt(msgEntity.getTime()) > 0) && (StringUtils.toInt(msgEntity.getTime()) < 20)) {
                for (int i = 0; i < StringUtils.toInt(msgEntity.getTime()); i++) {
                    stringFromFile = stringFromFile + " ";
                }
                // For a duration of 5 the label is 5" followed by five spaces.
                time = msgEntity.getTime() + "\"" + stringFromFile;
            } else if (StringUtils.toInt(msgEntity.getTime()) >= 20) {
                for (int i = 0; i < 21; i++) {
                    stringFromFile = stringFromFile + " ";
                }
                // At 20 seconds or more the padding is fixed at 21 spaces. For 25, an incoming row
                // gets the spaces before 25" and an outgoing row after it.
                if (msgType)
                    time = stringFromFile + msgEntity.getTime() + "\"";
                else
                    time = msgEntity.getTime() + "\"" + stringFromFile;
            }
            viewHolder.contentText.setText(time);
        } else if (type == 3) {
            viewHolder.avatarImage.setVisibility(View.VISIBLE);
            if (msgType)
                if (msgEntity.getReMark() != 0)viewHolder.timeText.setVisibility(View.VISIBLE);

            viewHolder.bubbleView.setVisibility(View.VISIBLE);
            viewHolder.sendImage.setVisibility(View.VISIBLE);
            viewHolder.contentContainer.setVisibility(View.GONE);
            viewHolder.countText.setVisibility(View.GONE);
            viewHolder.statusImage.setVisibility(View.GONE);
            viewHolder.contentText.setVisibility(View.GONE);


            BitmapFactory.Options options = new BitmapFactory.Options();
            AppUtils.logDebug("ChatMsgAdapter", "options.inSampleSize--->" + options.inSampleSize);
            // A sample size of 3 asks the decoder to shrink the image in each dimension, cutting
            // memory for the in-chat preview. The file at the content path is decoded on the
            // calling thread during binding.
            options.inSampleSize = 3;
            Bitmap bm = BitmapFactory.decodeFile(msgEntity.getContent(), options);
            viewHolder.sendImage.setImageDrawable(new BitmapDrawable(bm));

        } else if (type == 4) {
            viewHolder.avatarImage.setVisibility(View.VISIBLE);

            if (msgType) if (msgEntity.getReMark() != 0) viewHolder.timeText.setVisibility(View.VISIBLE);

            viewHolder.contentContainer.setVisibility(View.VISIBLE);

            viewHolder.bubbleView.setVisibility(View.GONE);
            viewHolder.sendImage.setVisibility(View.GONE);
            viewHolder.countText.setVisibility(View.GONE);
            viewHolder.statusImage.setVisibility(View.GONE);
            viewHolder.contentText.setVisibility(View.GONE);

            // Having a non-empty avatar other than "0" decides whether a network picture is
            // loaded, but the URL is built from the card id, not from the avatar value.
            if ((msgEntity.getChatCard() != null) && (msgEntity.getChatCard().getAvatar() != null) && !"".equals(msgEntity.getChatCard().getAvatar()) && !"0".equals(msgEntity.getChatCard().getAvatar()))
                imageLoader.displayImage("http://www.contacts-app.example/data/uploads/avatar/" + msgEntity.getChatCard().getCardid() + "/middle.jpg", viewHolder.retryImage, false);
            else {
                viewHolder.retryImage.setImageResource(R.drawable.default_avatar);
            }

            // A missing card leaves the name, position and company views empty.
            viewHolder.titleText.setText(msgEntity.getChatCard() != null ? msgEntity.getChatCard().getUname() : null);
            viewHolder.subtitleText.setText(msgEntity.getChatCard() != null ? msgEntity.getChatCard().getPosition() : null);
            viewHolder.footerText.setText(msgEntity.getChatCard() != null ? msgEntity.getChatCard().getCompany() : null);
        } else if (type == 5) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(msgEntity.getDate());

            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(msgEntity.getContent());
            viewHolder.countText.setVisibility(View.GONE);
            viewHolder.bubbleView.setVisibility(View.GONE);
            viewHolder.sendImage.setVisibility(View.GONE);
            if (msgType) if (msgEntity.getReMark() != 0) viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.contentText.setVisibility(View.GONE);
            viewHolder.avatarImage.setVisibility(View.GONE);
            viewHolder.timeText.setVisibility(View.GONE);
        }

        // tag_first holds the row holder and tag_second the message on each clickable view. The
        // listeners below are built only from the adapter, so a handler given the clicked view can
        // read both from it.
        viewHolder.bubbleView.setTag(R.id.tag_first, viewHolder);
        viewHolder.bubbleView.setTag(R.id.tag_second, msgEntity);
        viewHolder.contentContainer.setTag(R.id.tag_first, viewHolder);
        viewHolder.contentContainer.setTag(R.id.tag_second, msgEntity);
        viewHolder.sendImage.setTag(R.id.tag_first, viewHolder);
        viewHolder.sendImage.setTag(R.id.tag_second, msgEntity);
        // New listener objects are created on every bind, including for rows whose clickable views
        // are hidden.
        viewHolder.bubbleView.setOnClickListener(new AudioMsgClickListener(this));
        viewHolder.sendImage.setOnClickListener(new ImageMsgGalleryListener(this));
        viewHolder.sendImage.setOnLongClickListener(new MessageOwnerLongClickListener(this));
        viewHolder.bubbleView.setOnLongClickListener(new ChatItemLongClickListener(this));
        viewHolder.contentContainer.setOnClickListener(new ChatCardClickListener(this));
        viewHolder.contentContainer.setOnLongClickListener(new MessageLongClickDialogListener(this));
        return convertView;
    }
}
