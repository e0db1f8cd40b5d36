/*
 * Watches the reservation time text and sets its color to #4D4D4D once it holds a time.
 */
package com.zallalin.wanwan.activity.shop;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ReservTimeTextWatcher implements TextWatcher {

	final ReservSeatWithSetActivity activity;

	ReservTimeTextWatcher(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged acts; TextWatcher requires the other two callbacks, which stay empty.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String text = s.toString();
		// Only text containing a colon counts as a time, and the color is never reset. For
		// example, "19:30" switches the color, and a later empty text keeps it.
		if (!TextUtils.isEmpty(text) && text.contains(":")) {
			activity.timeView.setTextColor(Color.parseColor("#4D4D4D"));
		}
	}
}
