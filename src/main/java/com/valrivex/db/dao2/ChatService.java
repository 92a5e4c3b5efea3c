/*
 * Static entry points for chat storage over three DAOs, for conversations, messages and chat
 * cards. Each method creates its DAO from the Context on every call, forwards to a single DAO
 * method and returns that method's result unchanged. Behaviour such as insert-if-absent or merging
 * therefore lives in the DAOs. Where a method name and its DAO call differ, the DAO call is what
 * runs.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao.ChatCardDao;
import com.valrivex.db.dao.ConversationDao;
import com.valrivex.db.dao.MsgEntityDao;

import java.util.List;

/**
 * Chat Service
 */
public class ChatService {
	
	public static long getConversationCount(Context context) {
		ConversationDao dao = new ConversationDao(context);
		return dao.getTotalNumber();	
	}
	
	public static ChatCard saveChatCard(Context context, ChatCard chatCard) {
		ChatCardDao cdao = new ChatCardDao(context);
		return cdao.create(chatCard);
	}
	
	public static Conversation createConversation(Context context, String sessionKey, 
			String sourceType, String sourceId, int category) {
		ConversationDao dao = new ConversationDao(context);
		// Stores nothing here; it returns whatever findConversation yields for the session key,
		// source type, source id and category.
		return dao.findConversation(sessionKey, sourceType, sourceId, category);
	}
	
	public static MsgEntity saveMessage(Context context, MsgEntity messageEntity) {
		MsgEntityDao daoChat = new MsgEntityDao(context);
		// Goes through insertIfAbsent and returns the entity the DAO reports.
		return daoChat.insertIfAbsent(messageEntity);
	}
	
	public static List getConversations(Context context, int category) {
		ConversationDao dao = new ConversationDao(context);
		List conversations = dao.listConversations(category);
		return conversations;
	}
	
	public static List getMessages(Context context, int fromUid, int i) {
		MsgEntityDao dao = new MsgEntityDao(context);
		// The second int is handed to findByUids as the second uid of the pair.
		return  dao.findByUids(fromUid, i);
	}
	
	public static List getMessagesByType(Context context, int fromId, String id2, int type) {
		MsgEntityDao msgDao = new MsgEntityDao(context);
		List<MsgEntity> temps = msgDao.findByCluster(fromId, id2, type);
		return temps;
	}
	
	public static void saveConversation(Context context, Conversation message) {
		ConversationDao dao = new ConversationDao(context);
		// Saving a conversation runs the DAO's updateConversation.
		dao.updateConversation(message);
	}
	
	public static void deleteMessagesByUser(Context context, String clusterId) {
		MsgEntityDao daoMsg = new MsgEntityDao(context);
		daoMsg.deleteByCluster(clusterId);
	}
	
	public static Conversation updateConversation(Context context, Conversation conversation) {
		ConversationDao cdao = new ConversationDao(context);
		// Delegates to mergeConversation and returns its result.
		return cdao.mergeConversation(conversation);
	}
	
	public static MsgEntity updateMessage(Context context, MsgEntity msgEntity) {
		MsgEntityDao msgdDao = new MsgEntityDao(context);
		return msgdDao.updateMessage(msgEntity);
	}
	
	public static void deleteConversation(Context context, int id) {
		ConversationDao dao = new ConversationDao(context);	
		// The id is taken as a session id by deleteBySessionId.
		dao.deleteBySessionId(id);
	}
	
	public static Conversation refreshConversation(Context context, Conversation conversation) {
		ConversationDao cDao = new ConversationDao(context);
		return cDao.refreshConversation(conversation);
	}
	
	public static void deleteMessage(Context context, int i) {
		MsgEntityDao msgDao = new MsgEntityDao(context);
		msgDao.deleteById(i);
	}
	
	public static Conversation findConversation(Context context, Conversation conversation) {
		ConversationDao sdao = new ConversationDao(context);
		// Forwards to insertIfAbsent and returns its result, so this lookup goes through an insert
		// path.
		return  sdao.insertIfAbsent(conversation);
	}
	
	public static void deleteMessageById(Context context, int id) {
		MsgEntityDao dao = new MsgEntityDao(context);
		// Deletes by sender uid through deleteByFromUid, whereas deleteMessage deletes by message
		// id.
		dao.deleteByFromUid(id);
	}
	
	public static ChatCard getChatCard(Context context, int uid) {
		ChatCardDao chatcardDao = new ChatCardDao(context);
		return chatcardDao.findById(uid);
	}
	
	public static void deleteChatCard(Context context, int uid) {
		ChatCardDao chatcardDao = new ChatCardDao(context);
		chatcardDao.deleteById(uid);
	}

}
