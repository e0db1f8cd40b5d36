package com.sina.weibo.sdk.auth.a;

/** Stand-in of Weibo's SsoHandler under its obfuscated name: no Weibo app is installed, no sign-in happens. */
public class a {
}
