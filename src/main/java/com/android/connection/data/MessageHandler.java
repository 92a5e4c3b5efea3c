/*
 * Callback that receives each NotifyMessage arriving from the server.
 */
package com.android.connection.data;

/**
 * 名称：MessageHandler.java 描述：消息处理，处理从服务器上接收过来的消息
 */
public interface MessageHandler {

    public void handleMessage(NotifyMessage likeMessage);
}
