/*
 * Handles a date tag picked on the package screen. The tag is recorded as selectedDate. If the
 * activity's dateShopCache holds that date, the cached shops and users are shown. Otherwise any
 * running RefreshTask is replaced by a new one for the product and that date.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.adapter.shop.OnDateTagSelectedListener;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.UserUtil;

/**
 * A picked date shows its cached packages and users, or loads them.
 */
final class DateTagSelectListener implements OnDateTagSelectedListener {

	final PackageChooseActivity activity;

	DateTagSelectListener(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateTagSelected(DateTag dateTag) {
		activity.selectedDate = dateTag;
		// The cache is keyed by the tag's date string; a null cache counts as a miss.
		if (activity.dateShopCache != null && activity.dateShopCache.containsKey(dateTag.getDate())) {
			activity.showShopsAndUsers(activity.dateShopCache.get(dateTag.getDate()), dateTag,
					PackageChooseActivity.getCachedUsers(activity, dateTag.getDate()));
			return;
		}
		if (activity.refreshTask != null) {
			// The old task is cancelled so that the isCancelled check in its onPostExecute drops
			// its result; a slow earlier date then cannot overwrite the date just picked.
			activity.refreshTask.cancel(false);
		}
		// The first two entries of the location are passed as latitude and then longitude, in the
		// order RefreshTask's constructor takes them.
		String[] location = UserUtil.getLocation(activity.getApplicationContext());
		activity.refreshTask = new RefreshTask(activity, activity.productId, dateTag, location[0], location[1]);
		activity.refreshTask.execute(new Void[0]);
	}
}
