/*
 * Handles the confirm button of a time-picking dialog for AddDynActivity. The picker's text is
 * accepted only if it is later than the given calendar's time; then it is shown in the activity's
 * time view and the dialog is closed, and otherwise a short toast asks for a later time.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.widget.time.DurationPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class AddDynTimeConfirmListener implements View.OnClickListener {
	private final DurationPicker picker;
	private final Calendar calendar;
	private final AlertDialog dialog;
	final AddDynActivity activity;

	AddDynTimeConfirmListener(AddDynActivity activity, DurationPicker durationPicker, Calendar calendar, AlertDialog dialog) {
		this.activity = activity;
		this.picker = durationPicker;
		this.calendar = calendar;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The text is stored on the activity before it is checked, so the activity keeps the
		// picked value even when it is rejected below.
		activity.selectedTime = this.picker.getTime();
		try {
			// The test is strictly greater, so a pick at the same minute as the calendar is
			// rejected.
			if (format.parse(activity.selectedTime).getTime() > this.calendar.getTime().getTime()) {
				activity.timeView.setText(activity.selectedTime);
				this.dialog.cancel();
				return;
			}
			Toast.makeText(activity,
					"设置时间需晚于当前时间", Toast.LENGTH_SHORT).show();
			return;
		} catch (ParseException e) {
		}
	}
}
