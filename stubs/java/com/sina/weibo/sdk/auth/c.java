package com.sina.weibo.sdk.auth;

/** Stand-in of Weibo's auth listener interface (obfuscated name c). */
public interface c {
}
