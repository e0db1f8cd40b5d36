package com.hyphenate.chat;

/** Small working replacement of Hyphenate's EMTextMessageBody. */
public class EMTextMessageBody extends EMMessageBody {
}
