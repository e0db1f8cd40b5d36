/*
 * Click listener that cancels the alert dialog it was built with when its view is clicked.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener2 implements View.OnClickListener {
    final AddDynActivity activity;
    private final AlertDialog dialog;
    DialogCancelListener2(AddDynActivity addDynActivity, AlertDialog alertDialog) {
        super();
        activity = addDynActivity;
            dialog = alertDialog;
    }

    public final void onClick(View view) {
        // Uses cancel rather than dismiss, so the dialog's cancel listener, if one is set, also
        // runs.
        dialog.cancel();
    }
}
