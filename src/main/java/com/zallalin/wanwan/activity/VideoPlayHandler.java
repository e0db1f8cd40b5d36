/*
 * Handler subclass holding a DynVideoPlayActivity reference, bound to the looper of the thread
 * that constructs it.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

final class VideoPlayHandler extends Handler {
    final DynVideoPlayActivity dynVideoPlayActivity;

    VideoPlayHandler(DynVideoPlayActivity activity) {
        dynVideoPlayActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
    }
}
