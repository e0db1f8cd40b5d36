package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMMessage. */
public class EMMessage {
public enum ChatType { Chat, GroupChat, ChatRoom }
}
