/*
 * Confirm handler for the hour picker on the booking screen: it closes the dialog, copies the
 * start time and hour count into the activity, and refreshes the hours, time and total-price
 * labels.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.view.View;

import com.widget.time.DateHourPicker;

final class BookingHourPickConfirmListener implements View.OnClickListener {
	final HuodongBookingDetailActivity activity;
    private final AlertDialog dialog;
    private final DateHourPicker picker;

    BookingHourPickConfirmListener(HuodongBookingDetailActivity huodongBookingDetailActivity, AlertDialog alertDialog, DateHourPicker hourPicker) {
		activity = huodongBookingDetailActivity;
        dialog = alertDialog;
		picker = hourPicker;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();
        activity.startTime = picker.getStartTime();
        activity.hours = picker.getHours();
        activity.hoursText.setText(activity.hours);
        activity.timeText.setText(activity.startTime + ", " + activity.hours + "小时");
        //修改总价
		double price = Double.parseDouble(activity.unitPrice) * Integer.parseInt(activity.hours);
		activity.totalPriceText.setText(price + "");
    }
}
