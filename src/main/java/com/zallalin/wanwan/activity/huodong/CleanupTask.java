/*
 * Deletes the contents of Constant.photoDir and Constant.formatsDir through CommonUtil.deleteFile,
 * passing false each time. It touches no views, only the two directories.
 */
package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

/** Deletes the photos and cropped images the editor left behind. */
final class CleanupTask implements Runnable {
    final HuoDongAddActivity activity;

    CleanupTask(HuoDongAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtil.deleteFile(activity, Constant.photoDir, false);
        CommonUtil.deleteFile(activity, Constant.formatsDir, false);
    }
}
