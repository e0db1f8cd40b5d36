package com.tencent.android.tpush;

/** Stand-in of XG push's XGPushRegisterResult. */
public class XGPushRegisterResult {
}
