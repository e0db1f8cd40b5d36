package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMMessageBody. */
public class EMMessageBody {
}
