package com.tencent.android.tpush;

/** Stand-in of XG push's XGPushManager: it never registers. */
public class XGPushManager {
}
