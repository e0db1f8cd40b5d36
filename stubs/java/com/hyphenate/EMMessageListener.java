package com.hyphenate;

/** Small working replacement of Hyphenate's EMMessageListener. */
public interface EMMessageListener {
}
