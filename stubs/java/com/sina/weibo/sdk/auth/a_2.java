package com.sina.weibo.sdk.auth;

/** Stand-in of Weibo's AuthInfo under its obfuscated name. */
public class a_2 {
}
