/*
 * Click handler that cancels the given dialog and then finishes AddDynActivity, so the screen
 * closes along with the dialog.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelFinishListener implements View.OnClickListener {
	final AddDynActivity activity;
    private final AlertDialog dialog;

    DialogCancelFinishListener(AddDynActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        dialog.cancel();
        activity.finish();
    }
}
