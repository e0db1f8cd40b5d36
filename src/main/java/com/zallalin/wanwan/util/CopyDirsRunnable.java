/*
 * Worker-thread task that asks CommonUtil.deleteFile to clear the photo and formats directories,
 * passing false for its flag, and reports no result back.
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.common.Constant;

final class CopyDirsRunnable implements Runnable {
    final GraphUpdateUtil owner;

    CopyDirsRunnable(GraphUpdateUtil instance) {
        this.owner = instance;
    }

    @Override
    public final void run() {
        CommonUtil.deleteFile(owner.context, Constant.PHOTO_DIRECTORY, false);
        CommonUtil.deleteFile(owner.context, Constant.FORMATS_DIRECTORY, false);
    }
}
