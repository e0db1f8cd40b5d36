/*
 * Deletes the contents of the photo directory, where camera captures are written, and of the
 * formats directory, where uploadImage saves copies before upload.
 */
package com.zallalin.wanwan.activity.guwen;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

final class ClearImageCacheRunnable implements Runnable {
    final DaRenCheckActivity activity;

    ClearImageCacheRunnable(DaRenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtil.deleteFile(this.activity, Constant.photoDir, false);
        CommonUtil.deleteFile(this.activity, Constant.formatsDir, false);
    }
}
