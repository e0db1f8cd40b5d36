/*
 * Runs on uiHandler's thread after DeleteDynThread. It always shows the prepared message as a
 * toast, and only for a non-null result with code 1000 does it tell contentListener which id was
 * deleted.
 */
package com.zallalin.wanwan.view.home;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class DeleteResultRunnable implements Runnable {

    final DeleteDynThread thread;
    private final String message;
    private final BaseHttpResult result;

    DeleteResultRunnable(DeleteDynThread thread, String message, BaseHttpResult result) {
        this.thread = thread;
        this.message = message;
        this.result = result;
    }

    @Override
    public final void run() {
        CommonUtil.showToast(thread.contentView.context, message);
        if (result != null) {
            if (result.getCode() == 1000) {
                // When no listener is set, the notification is skipped.
                if (thread.contentView.contentListener != null) {
                    thread.contentView.contentListener.onDeleted(thread.dynId);
                }
            }
        }
    }
}
