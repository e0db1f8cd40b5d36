/*
 * Click listener that closes any showing dialog on RegistActivity, nulls the field, and empties
 * the phone field.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class RegistClearClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistClearClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }
        activity.phoneEdit.setText("");
    }
}
