/*
 * Confirm listener for a booking time-range dialog. It cancels the dialog, reads the start and end
 * strings from the range picker, and passes both to the callback. With a null callback the times
 * are read but dropped.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.activity.shop.ShopBookTimeCallback;
import com.widget.time.TimeRangeWheelPicker;

final class ShopTimeRangeConfirmListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final TimeRangeWheelPicker picker;
	private final ShopBookTimeCallback callback;

	ShopTimeRangeConfirmListener(AlertDialog alertDialog, TimeRangeWheelPicker timePicker, ShopBookTimeCallback shopBookTimeCallback) {
		dialog = alertDialog;
		picker = timePicker;
		callback = shopBookTimeCallback;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		String startTime = picker.getStartTime();
		String endTime = picker.getEndTime();
		if (callback != null) {
			callback.onTimeSelected(startTime, endTime);
		}
	}
}
