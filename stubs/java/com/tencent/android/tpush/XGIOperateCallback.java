package com.tencent.android.tpush;

/** Stand-in of XG push's operation callback. */
public interface XGIOperateCallback {
}
