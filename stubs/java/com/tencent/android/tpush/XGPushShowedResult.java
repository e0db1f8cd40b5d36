package com.tencent.android.tpush;

/** Stand-in of XG push's XGPushShowedResult. */
public class XGPushShowedResult {
}
