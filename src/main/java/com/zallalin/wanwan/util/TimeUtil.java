package com.zallalin.wanwan.util;

import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.widget.time.DateWheelPicker;
import com.widget.time.TimeRangeWheelPicker;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.shop.ShopBookTimeCallback;
import com.zallalin.wanwan.bean.shop.DateTag;

/**
 * The time and date pickers of the booking screens.
 */
public class TimeUtil {

	/** Picks a time of day starting at hour:minute; the picked "HH:mm" goes into the text view. */
	public static void showTimePicker(Activity activity, final TextView textView, int hour, int minute) {
		new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
				textView.setText((hourOfDay < 10 ? "0" : "") + hourOfDay + ":" + (minuteOfHour < 10 ? "0" : "") + minuteOfHour);
			}
		}, hour, minute, true).show();
	}

	/** Picks one of the dates; the callback gets the picked tag and its index. */
	public static void showDatePicker(Activity activity, List<DateTag> dates, DateSelectCallback callback, int selectedIndex) {
		AlertDialog dialog = showPickerDialog(activity);
		DateWheelPicker picker = new DateWheelPicker(activity, dialog.getWindow().getDecorView(), dates);
		dialog.findViewById(R.id.picker_confirm).setOnClickListener(new DateSelectConfirmListener(dialog, picker, callback));
	}

	/** Picks one of the days and a time of day; the callback gets the picked day and the time ("HH:mm"). */
	public static void showDayPicker(Activity activity, List<String> dayTags, ShopBookTimeCallback callback) {
		AlertDialog dialog = showPickerDialog(activity);
		TimeRangeWheelPicker picker = new TimeRangeWheelPicker(activity, dialog.getWindow().getDecorView(), dayTags);
		dialog.findViewById(R.id.picker_confirm).setOnClickListener(new ShopTimeRangeConfirmListener(dialog, picker, callback));
	}

	private static AlertDialog showPickerDialog(Activity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.picker_dialog);
		return dialog;
	}
}
