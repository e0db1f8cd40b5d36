/*
 * Click handler bound to one AlertDialog given at construction. A click cancels that dialog, which
 * also fires the dialog's cancel listener if one is set.
 */
package com.zallalin.wanwan.activity.guwen;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final DaRenCheckActivity activity;
    private final AlertDialog dialog;

    DismissDialogClickListener(DaRenCheckActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
