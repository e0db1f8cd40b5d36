/*
 * Handles profile update results on the handler's thread. Every message first closes a showing
 * progress dialog and clears its state. A what of 100 finishes the editor with RESULT_OK, 200
 * shows an update-failure tip, and any other value only closes the dialog.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 资料更新结果Handler
 */
final class DynEditUserHandler extends Handler {
    final DynEditUserActivity activity;

    DynEditUserHandler(DynEditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
            DynEditUserActivity.clearProgressState(this.activity);
        }
        if (what == 100) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else if (what == 200) {
            this.activity.showTip("信息更新失败~");
        }
    }
}
