package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMImageMessageBody. */
public class EMImageMessageBody extends EMMessageBody {
}
