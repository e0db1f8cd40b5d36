package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMMessageBody (the content of a message). */
public abstract class EMMessageBody {
}
