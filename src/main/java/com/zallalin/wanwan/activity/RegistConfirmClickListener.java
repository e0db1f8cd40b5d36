package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * "重新输入" in the already-registered dialog: closes the dialog, clears the phone and code and
 * puts the cursor back in the phone field.
 */
final class RegistConfirmClickListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistConfirmClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }
        activity.phoneEdit.setText("");
        activity.codeEdit.setText("");
        activity.phoneEdit.requestFocus();
    }
}
