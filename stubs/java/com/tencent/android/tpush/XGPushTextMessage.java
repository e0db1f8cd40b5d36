package com.tencent.android.tpush;

/** Stand-in of XG push's XGPushTextMessage. */
public class XGPushTextMessage {
}
