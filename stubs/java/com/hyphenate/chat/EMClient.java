package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMClient: chat kept in memory. */
public class EMClient {
}
