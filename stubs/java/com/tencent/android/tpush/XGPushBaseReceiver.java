package com.tencent.android.tpush;

/** Stand-in of XG push's base receiver: no push ever arrives. */
public abstract class XGPushBaseReceiver extends android.content.BroadcastReceiver {
}
