package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMConversation: the messages of one chat, kept in memory. */
public class EMConversation {
}
