/*
 * Reacts to a date pick by updating ReservSeatWithSetActivity and reloading the combo config for
 * the new date.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.DateSelectCallback;

final class DateSelectListener implements DateSelectCallback {

	final ReservSeatWithSetActivity activity;

	DateSelectListener(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSelected(DateTag date, int position) {
		// checkTimeEnabled is set on every pick, repeated or not, and is true only for position 0.
		activity.checkTimeEnabled = position == 0;
		// Picking the index that is already selected changes nothing else, so no duplicate
		// ComboConfigTask starts.
		if (activity.selectedDateIndex != position) {
			activity.selectedDate = date;
			activity.selectedDateIndex = position;
			activity.dateView.setText(activity.selectedDate.getDate() + " ("
					+ activity.selectedDate.getWeekTag() + ")");
			activity.managerLoadTask = new ComboConfigTask(activity, activity.productId,
					activity.selectedDate);
			activity.managerLoadTask.execute(new Void[0]);
		}
	}
}
