/*
 * Main-thread handler for the outcome of a submission. It closes the loading dialog, makes submit
 * clickable again, and maps the message code to the screen state.
 */
package com.zallalin.wanwan.activity.guwen;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CheckResultHandler extends Handler {
    final DaRenCheckActivity activity;

    CheckResultHandler(DaRenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Guarded because the dialog may be null or already closed when the result arrives.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        activity.submitView.setClickable(true);
        // Code 1 (success) hides submit and touch and shows the bottom view. Code 0 shows a
        // generic error, and code 2 shows the server message carried in obj. These match the codes
        // SubmitGuWenRunnable sends.
        if (msg.what == 1) {
            activity.submitView.setVisibility(View.GONE);
            activity.touchView.setVisibility(View.GONE);
            activity.bottomView.setVisibility(View.VISIBLE);
        } else if (msg.what == 0) {
            activity.showError("");
        } else if (msg.what == 2) {
            String errorMessage = (String) msg.obj;
            activity.showError(errorMessage);
        }
    }
}
