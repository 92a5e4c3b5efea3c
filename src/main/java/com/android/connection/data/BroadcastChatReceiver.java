/*
 * Routes each incoming NotifyMessage by type. Group types ("cluster" and "circle") get a count of
 * 1 or 2 and have their Base64 extend payload parsed as XML into detail fields. Their alert is
 * then URL-decoded, and a conversation is fetched through ChatService. If that conversation has no
 * cached data, the message is held back while the cluster list is requested from the server, with
 * the message passed to the callback. Otherwise it is posted with what=2 to this object's handler.
 * "ChangeAvart" messages become an app broadcast, and every other type goes to the handler with
 * count 0. downloadFile hands the same handler to a file downloader.
 */
package com.android.connection.data;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.MultiThreadDownloader;
import com.valrivex.utils.StorageUtils;
import com.valrivex.web.RequestType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BroadcastChatReceiver implements MessageHandler {

	Context context;

	int pendingType;
	String pendingUid;
	String pendingId;
	String pendingText = "";
	String pendingTitle = "";
	com.valrivex.utils.PreferenceUtil helper;
	String pendingSound = "";
	String pendingExtra = "";

	public Handler handler;

    public BroadcastChatReceiver(Context context) {
        // The handler is given this receiver, and every message posted from handleMessage and
        // passed to the downloader goes through it.
        handler = new ChatMessageHandler(this);
        this.context = context;
    }

    public Handler getHandler() {
        return handler;
    }


    @Override
    public void handleMessage(NotifyMessage message) {
        if ("cluster".equals(message.getType()) || "circle".equals(message.getType())) {
            if ("cluster".equals(message.getType())) {
                message.setCount(1);
            } else {
                message.setCount(2);
            }

            // A group message with no extend payload is treated as plain text.
            if (message.getExtend() == null || "".equals(message.getExtend())) {
                message.setType("text");
            } else {
                // The payload is Base64-decoded and turned into a String, then back into bytes,
                // using the default charset both times. The fields parsed from it overwrite the
                // message's own, including its type, so the "notify" check further down sees the
                // parsed type.
                String notifyXml = new String(Base64.decode(message.getExtend(), Base64.DEFAULT));
                ByteArrayInputStream inputStream = new ByteArrayInputStream(notifyXml.getBytes());
                NotifyXmlCodec codec = new NotifyXmlCodec();
                NotifyMessage tempMessage = codec.parseDetail(inputStream);
                message.setAudio(tempMessage.getAudio());
                message.setType(tempMessage.getType());
                message.setNotify(tempMessage.getNotify());
                message.setInterval(tempMessage.getInterval());
                message.setThumb(tempMessage.getThumb());
                message.setImage(tempMessage.getImage());
                message.setCardId(tempMessage.getCardId());

                message.setUname(tempMessage.getUname());
                message.setAvatar(tempMessage.getAvatar());
                message.setCompany(tempMessage.getCompany());
                message.setPosition(tempMessage.getPosition());
            }

            try {
                // If UTF-8 decoding throws, the alert keeps its encoded form and processing
                // continues.
                message.setAlert(URLDecoder.decode(message.getAlert(), "utf8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            // The conversation is fetched before the sender check, so this call runs even for
            // messages the current user sent.
            Conversation conversation = ChatService.createConversation(context, message.getTouid(), message.getFromuid(), message.getClusterId(), message.getCount());
            // Messages whose sender uid is the logged-in user's uid stop here: nothing is
            // requested and nothing is posted.
            if (!message.getFromuid().equals(Integer.toString(LoginUserHolder.currentUser.getUid()))) {
                // The server is asked for the cluster list when no conversation exists, when the
                // parsed type is "notify", or when the conversation's JSON is empty.
                if (conversation == null || "notify".equals(message.getType()) || "".equals(conversation.getJsonStr())) {
                    requestClusterList(message);
                } else {
                    // Conversation data travels on the message itself: the cluster name goes in
                    // sequence, the JSON in note and the creator id in label.
                    message.setSequence(conversation.getClusterName());

                    message.setNote(conversation.getJsonStr());
                    message.setLabel(conversation.getCreateid());

                    Message smsg = new Message();
                    smsg.what = 2;
                    smsg.obj = message;
                    getHandler().sendMessage(smsg);
                }
            }
        } else if ("ChangeAvart".equals(message.getType())) {
            Intent intentFilter = new Intent();
            intentFilter.setAction("com.android.connection.data.SHOW_NOTIFICATION");
            intentFilter.putExtra("type", "ChangeAvart");
            // The uid of the changed avatar is carried in the extend field.
            intentFilter.putExtra("uid", message.getExtend());
            context.sendBroadcast(intentFilter);
        } else {
            // Every type other than the two above skips parsing and lookup and goes straight to
            // the handler.
            message.setCount(0);
            Message smsg = new Message();
            smsg.obj = message;
            smsg.what = 2;
            getHandler().sendMessage(smsg);
        }
    }

    protected void requestClusterList(NotifyMessage message) {
        com.valrivex.web.RequestParams params = new com.valrivex.web.RequestParams();

        params.put("requestWho", "openfire");
        params.put("cluster", message.getClusterId());
        params.put("touid", LoginUserHolder.currentUser.getUid());
        params.put("toname", LoginUserHolder.currentUser.getUname());
        params.put("auth", " ");

        // GET request tagged CHAT_GROUP_LIST. The callback gets this receiver and the waiting
        // message so it can resume handling when the response arrives.
        com.valrivex.web.RequestDispatcher.submitRequest("http://xmpp.chat.example/app/api/querycluster.json?", params, "GET",
                RequestType.CHAT_GROUP_LIST, new ChatGroupListCallback(this, message));
    }

    public void downloadFile(MsgEntity msg, String func) {
        String loadPath = "";
        // Audio files go to the recording directory and every other kind to the cache directory,
        // which is created if it does not exist.
        if ("audio".equals(func)) {
            loadPath = StorageUtils.getRecDir();
        } else {
            loadPath = StorageUtils.getCacheDir();
        }
        File file = new File(loadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = "";
        // The file name is whatever follows the last '/' in the content URL: ".../files/a.amr"
        // gives "/a.amr", and removing the slash leaves "a.amr".
        fileName = msg.getContent().toString().substring(msg.getContent().toString().lastIndexOf('/')).replace("/", "");
        MultiThreadDownloader down = new MultiThreadDownloader(msg.getContent().toString(), 1, loadPath + fileName, msg, getHandler());
        down.start();
    }

}
