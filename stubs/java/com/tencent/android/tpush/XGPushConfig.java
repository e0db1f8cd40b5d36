package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in of XG push's XGPushConfig: keeps nothing. */
public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }
}
