package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.view.View;

/** Confirms leaving the editor: closes the dialog and the screen, dropping the input. */
final class ConfirmDialogListener implements View.OnClickListener {
    final HuoDongAddActivity activity;
    private final AlertDialog dialog;

    ConfirmDialogListener(HuoDongAddActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
