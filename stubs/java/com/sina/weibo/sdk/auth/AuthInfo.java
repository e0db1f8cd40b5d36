package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Stand-in of Weibo's AuthInfo: the app key, redirect address and scope of a sign-in. */
public class AuthInfo {
    final String appKey;
    final String redirectUrl;
    final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
