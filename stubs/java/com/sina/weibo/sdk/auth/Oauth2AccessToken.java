package com.sina.weibo.sdk.auth;

/** Stand-in of Weibo's Oauth2AccessToken. */
public class Oauth2AccessToken {
}
