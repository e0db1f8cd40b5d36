package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Small working replacement of Hyphenate's EMMessage: a body, its ends, its attributes and its state. */
public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String msgId;
    private final long msgTime;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    Direct direct = Direct.SEND;
    Status status = Status.CREATE;
    boolean unread;
    EMCallBack callback;

    private EMMessage() {
        msgTime = System.currentTimeMillis();
        msgId = msgTime + "-" + SEQUENCE.incrementAndGet();
    }

    /** A text message to send to a user (or, with ChatType.GroupChat, to a group). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.body = new EMTextMessageBody(content);
        message.to = to;
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    /** A received message (for the stand-in's inbound side, EMChatManager.receiveMessage). */
    public static EMMessage createReceiveMessage(EMMessageBody body, String from, String to) {
        EMMessage message = new EMMessage();
        message.body = body;
        message.from = from;
        message.to = to;
        message.direct = Direct.RECEIVE;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The conversation this message belongs to: the group, or the other user. */
    public String getUserName() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }

    /**
     * Only text values can be set in this stub, unlike Hyphenate's EMMessage, which also has
     * setAttribute overloads for int, boolean and JSON values.
     */
    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
