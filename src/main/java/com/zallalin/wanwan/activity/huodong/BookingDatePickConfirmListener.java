/*
 * Closes the date-picker dialog on the booking screen and copies the picked value into the
 * activity's start time and date label.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.view.View;

import com.widget.time.YearPicker;

final class BookingDatePickConfirmListener implements View.OnClickListener {
	final HuodongBookingDetailActivity activity;
    private final AlertDialog dialog;
    private final YearPicker picker;

    BookingDatePickConfirmListener(HuodongBookingDetailActivity huodongBookingDetailActivity, AlertDialog alertDialog, YearPicker yearPicker) {
		activity = huodongBookingDetailActivity;
        dialog = alertDialog;
		picker = yearPicker;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();
        String result = picker.getDateTime();
        // Keeps the first ten characters plus 00:00, so the picked value must be at least ten
        // characters long; the label below still shows the whole value.
        activity.startTime = result.substring(0,10)+" 00:00";
        activity.dateText.setText(result);
    }
}
