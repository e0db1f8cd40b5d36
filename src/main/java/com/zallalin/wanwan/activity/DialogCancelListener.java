/*
 * Closes the given dialog through cancel when the bound view is clicked; the activity reference is
 * kept but not used here.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消当前dialog监听器
 */
final class DialogCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final DynEditUserActivity activity;

    DialogCancelListener(DynEditUserActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
