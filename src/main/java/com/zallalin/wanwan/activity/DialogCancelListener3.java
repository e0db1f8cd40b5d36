/*
 * Click handler that only cancels the given dialog. AddDynActivity stays open, and this handler
 * does nothing else to it.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener3 implements View.OnClickListener {
	final AddDynActivity activity;
    private final AlertDialog dialog;

    DialogCancelListener3(AddDynActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        dialog.cancel();
    }
}
