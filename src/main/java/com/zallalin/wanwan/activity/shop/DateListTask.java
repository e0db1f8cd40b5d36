/*
 * Builds the selectable date list from TimeApi's current time, then starts the combo load for the
 * first date. onPostExecute stores the list on ReservSeatWithSetActivity, takes index 0 as
 * selectedDate, and shows it as "date (week tag)". It then chains a ComboConfigTask for that date
 * and keeps it in managerLoadTask.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.api.TimeApi;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.DateUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class DateListTask extends AsyncTask {

	final ReservSeatWithSetActivity activity;

	private DateListTask(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	DateListTask(ReservSeatWithSetActivity activity, byte dummy) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		TimeApi api = TimeApi.getInstance();
		long currentTime = api.getCurrentTime();
		// DateUtil.getDateTags turns the single timestamp from TimeApi into the list of DateTag
		// entries.
		return DateUtil.getDateTags(currentTime);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		List<DateTag> dates = (List<DateTag>) obj;
		super.onPostExecute(dates);
		if (isCancelled()) {
			return;
		}
		// A null or empty list leaves dates, selectedDate and the date text as they were.
		if (dates != null && dates.size() > 0) {
			activity.dates = dates;
			activity.selectedDate = dates.get(0);
			activity.dateView.setText(activity.selectedDate.getDate() + " ("
					+ activity.selectedDate.getWeekTag() + ")");
		}
		// The combo load starts only after selectedDate is set, so its request uses the first
		// date.
		activity.managerLoadTask = new ComboConfigTask(activity, activity.productId,
				activity.selectedDate);
		activity.managerLoadTask.execute(new Void[0]);
	}
}
