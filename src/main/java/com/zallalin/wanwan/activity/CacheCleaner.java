/*
 * Runnable that empties the photo and formats cache directories for the message screen, passing
 * false to the clear helper for both of them.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

final class CacheCleaner implements Runnable {
    final MsgMoreActivity activity;
    CacheCleaner(MsgMoreActivity msgMoreActivity) {
        super();
        activity = msgMoreActivity;
    }

    public final void run() {
        CommonUtil.clearDirectory(activity, Constant.photoDir, false);
        CommonUtil.clearDirectory(activity, Constant.formatsDir, false);
    }
}
