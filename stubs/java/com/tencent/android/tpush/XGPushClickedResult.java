package com.tencent.android.tpush;

/** Stand-in of XG push's XGPushClickedResult. */
public class XGPushClickedResult {
}
