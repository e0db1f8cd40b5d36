/*
 * Fetches the server time on a background thread and turns it into date tags. On the UI thread it
 * fills the activity's date chooser. If any tags came back, it makes the first tag's date the
 * activity's selectedDate and starts an OrganizeListTask for that date with the user's stored
 * location, keeping the task in activitiesTask. Nothing happens once the task is cancelled.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.api.TimeApi;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class ActivitiesLoadTask extends AsyncTask {
	final ActivitiesChooseActivity activity;

	ActivitiesLoadTask(ActivitiesChooseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and the call only delegates.
	 */
	ActivitiesLoadTask(ActivitiesChooseActivity activity,
			byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return DateUtil.toDateTags(TimeApi.getInstance().getServerTime());
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<DateTag> dateTags = (List<DateTag>) result;
		super.onPostExecute(dateTags);
		if (!isCancelled()) {
			activity.dateChooseView.setDates(dateTags);
			// A null or empty tag list is still handed to the chooser, but no list load starts.
			if (dateTags != null && dateTags.size() > 0) {
				DateTag tag = dateTags.get(0);
				activity.selectedDate = tag.getDate();
				// The first two entries of the location array go to OrganizeListTask in that
				// order.
				String[] location = UserUtil.getLocation(activity.getApplicationContext());
				activity.activitiesTask = new OrganizeListTask(activity, activity.productId,
						activity.selectedDate, location[0], location[1], false);
				activity.activitiesTask.execute(new Void[0]);
			}
		}
	}
}
