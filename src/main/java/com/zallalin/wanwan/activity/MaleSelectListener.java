/*
 * Picks male in the gender dialog: closes the dialog, sets genderValue to 1 and shows "男" in the
 * gender field, the counterpart of FemaleSelectListener's 0.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 选择男性选项监听器
 */
final class MaleSelectListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final DynEditUserActivity activity;

    MaleSelectListener(DynEditUserActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        this.activity.genderValue = 1;
        this.activity.genderEditText.setText("男");
    }
}
