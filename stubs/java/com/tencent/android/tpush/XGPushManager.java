package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in of XG push's XGPushManager: there is no push service, it never registers (the callback is not called). */
public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
    }
}
