package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Stand-in of Weibo's AuthInfo under the name its obfuscated form (a) got here, a_2. */
public class a_2 extends AuthInfo {
    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        super(context, appKey, redirectUrl, scope);
    }
}
