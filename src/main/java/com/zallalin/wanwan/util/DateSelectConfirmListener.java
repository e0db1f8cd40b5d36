/*
 * Confirm listener for a date wheel dialog. It cancels the dialog and passes the picker's selected
 * date tag and selected index to the callback. With a null callback the dialog still closes and
 * the selection is read but dropped.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.bean.shop.DateTag;
import com.widget.time.DateWheelPicker;

final class DateSelectConfirmListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final DateWheelPicker picker;
	private final DateSelectCallback callback;

	DateSelectConfirmListener(AlertDialog alertDialog, DateWheelPicker dateWheelPicker, DateSelectCallback dateSelectCallback) {
		dialog = alertDialog;
		picker = dateWheelPicker;
		callback = dateSelectCallback;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		DateTag dateTag = picker.getSelectedDateTag();
		if (callback != null) {
			callback.onDateSelected(dateTag, picker.getSelectedIndex());
		}
	}
}
