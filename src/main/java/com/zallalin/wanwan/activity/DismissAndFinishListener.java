/*
 * Click handler for the pay screen's error dialog: it closes the dialog and then finishes the
 * activity.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
	final OnlinePayActivity activity;
	DismissAndFinishListener(OnlinePayActivity onlinePayActivity) {
        super();
        activity = onlinePayActivity;
    }

    public final void onClick(View view) {
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        activity.errorDialog.dismiss();
        activity.finish();
    }
}
