package com.sina.weibo.sdk.auth;

/** Stand-in of Weibo's AuthInfo. */
public class AuthInfo {
}
