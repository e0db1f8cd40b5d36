/*
 * Closes the booking-screen dialog it was given and reads or changes nothing else on the activity,
 * so it suits any button whose only job is dismissal.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.view.View;

final class BookingDialogDismissListener implements View.OnClickListener {
	final HuodongBookingDetailActivity activity;
    private final AlertDialog dialog;

    BookingDialogDismissListener(HuodongBookingDetailActivity huodongBookingDetailActivity, AlertDialog alertDialog) {
		activity = huodongBookingDetailActivity;
        dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();
    }
}
