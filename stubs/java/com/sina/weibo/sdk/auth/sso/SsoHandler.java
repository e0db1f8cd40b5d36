package com.sina.weibo.sdk.auth.sso;

/** Stand-in of Weibo's SsoHandler: no Weibo app is installed, no sign-in happens. */
public class SsoHandler {
}
