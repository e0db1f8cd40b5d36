package com.tencent.android.tpush;

/** Stand-in of XG push's XGPushConfig. */
public class XGPushConfig {
}
