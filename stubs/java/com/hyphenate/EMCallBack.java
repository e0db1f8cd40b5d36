package com.hyphenate;

/** Small working replacement of Hyphenate's EMCallBack. */
public interface EMCallBack {
}
