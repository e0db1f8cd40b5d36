package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.activity.shop.ShopBookTimeCallback;
import com.widget.time.TimeRangeWheelPicker;

final class ShopTimeRangeConfirmListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final TimeRangeWheelPicker picker;
	private final ShopBookTimeCallback callback;

	ShopTimeRangeConfirmListener(AlertDialog alertdialog, TimeRangeWheelPicker wheelview2, ShopBookTimeCallback shopbooktimecallback) {
		dialog = alertdialog;
		picker = wheelview2;
		callback = shopbooktimecallback;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		String s = picker.getStartTime();
		String s1 = picker.getEndTime();
		if (callback != null) {
			callback.onTimeSelected(s, s1);
		}
	}
}
