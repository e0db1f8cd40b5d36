package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small working replacement of Hyphenate's chat manager: conversations kept in memory. A sent
 * message is put in its conversation (the receiver, or the group) and its callback told of
 * success; a received message (receiveMessage, the inbound side of this stand-in) goes in the
 * sender's (or group's) conversation as unread and the message listeners are called.
 */
public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Conversations live in memory only: nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    /** The conversation with that user or group, or null when there is none. */
    public synchronized EMConversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Sends a message: it stands in its conversation at once; its callback is told of success, or
     * of an error when the client is not logged in (the message then stays, marked failed).
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        conversationFor(message.getUserName(), message.getChatType()).add(message, false);
        if (!client.isConnected()) {
            message.status = EMMessage.Status.FAIL;
            if (message.callback != null) {
                message.callback.onError(201, "not logged in");
            }
            return;
        }
        message.status = EMMessage.Status.SUCCESS;
        if (message.callback != null) {
            message.callback.onSuccess();
        }
    }

    /**
     * The inbound side of this stand-in (the server's delivery): the message goes into its
     * conversation as unread and the listeners hear of it.
     */
    public void receiveMessage(EMMessage message) {
        message.direct = EMMessage.Direct.RECEIVE;
        message.unread = true;
        conversationFor(message.getUserName(), message.getChatType()).add(message, true);
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener listener : new ArrayList<EMMessageListener>(listeners)) {
            listener.onMessageReceived(list);
        }
    }

    private synchronized EMConversation conversationFor(String id, EMMessage.ChatType type) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
