package com.zallalin.wanwan.activity.huodong;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Results for HuoDongAddActivity: what 1 the loaded event (null leaves the empty form), what 2 a
 * submitted event (opens the "under review" screen), what 3 a failed submit with its message.
 */
final class MsgHandler extends Handler {
    final HuoDongAddActivity activity;

    MsgHandler(HuoDongAddActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.editingHuoDong = (com.zallalin.wanwan.bean.HuoDong) msg.obj;
            activity.loadHuoDong();
            return;
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        HuoDongAddActivity.resetSubmitting(activity);
        if (msg.what == 2) {
            Intent intent = new Intent(activity, HuoDongAddCheckingActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (msg.what == 3) {
            activity.showToast((String) msg.obj);
        }
    }
}
