package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.bean.shop.DateTag;
import com.widget.time.DateWheelPicker;

final class DateSelectConfirmListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final DateWheelPicker picker;
	private final DateSelectCallback callback;

	DateSelectConfirmListener(AlertDialog alertdialog, DateWheelPicker datewheelpicker, DateSelectCallback dateselectcallback) {
		dialog = alertdialog;
		picker = datewheelpicker;
		callback = dateselectcallback;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		DateTag datetag = picker.getSelectedDateTag();
		if (callback != null) {
			callback.onDateSelected(datetag, picker.getSelectedIndex());
		}
	}
}
