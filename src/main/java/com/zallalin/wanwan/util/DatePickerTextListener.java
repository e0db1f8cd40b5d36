/*
 * Confirm listener for a date wheel dialog. It cancels the dialog, which fires any cancel listener
 * on it, then copies the picker's selected text into the target text view.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.widget.time.DateWheelPicker;

final class DatePickerTextListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final DateWheelPicker picker;
	private final TextView textView;

	DatePickerTextListener(AlertDialog alertDialog, DateWheelPicker dateWheelPicker, TextView textview) {
		dialog = alertDialog;
		picker = dateWheelPicker;
		textView = textview;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		String s = picker.getSelectedText();
		textView.setText(s);
	}
}
