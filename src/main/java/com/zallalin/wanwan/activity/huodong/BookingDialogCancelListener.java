/*
 * Cancel-button handler for a booking-screen dialog: it only closes the dialog it was built with
 * and leaves the activity's state as it was.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.view.View;

final class BookingDialogCancelListener implements View.OnClickListener {
	final HuodongBookingDetailActivity activity;
    private final AlertDialog dialog;

    BookingDialogCancelListener(HuodongBookingDetailActivity huodongBookingDetailActivity, AlertDialog alertDialog) {
		activity = huodongBookingDetailActivity;
        dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();
    }
}
