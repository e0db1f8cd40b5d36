/*
 * Closes the given dialog on click; it calls cancel, not dismiss, so any cancel listener set on
 * the dialog also runs.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭当前dialog监听器
 */
final class DialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final DynEditUserActivity activity;

    DialogDismissListener(DynEditUserActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
