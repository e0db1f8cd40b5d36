/*
 * Dismisses only the leave dialog it was built with, so the editor stays open and its input is
 * kept.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.view.View;

/** Keeps editing: only closes the leave dialog. */
final class CancelDialogListener implements View.OnClickListener {
    final HuoDongAddActivity activity;
    private final AlertDialog dialog;

    CancelDialogListener(HuoDongAddActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
