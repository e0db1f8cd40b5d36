/*
 * Picks female in the gender dialog: closes the dialog, sets genderValue to 0 and shows "女" in the
 * gender field; MaleSelectListener uses 1 and "男".
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 选择女性监听器
 */
final class FemaleSelectListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final DynEditUserActivity activity;

    FemaleSelectListener(DynEditUserActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        this.activity.genderValue = 0;
        this.activity.genderEditText.setText("女");
    }
}
