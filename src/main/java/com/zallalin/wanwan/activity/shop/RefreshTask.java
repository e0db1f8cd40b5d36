/*
 * Fetches the combo configuration for one product and date in the background, then binds it to
 * PackageChooseActivity for that same date. DateTagSelectListener creates it when a date is not
 * cached, and cancels the previous one first.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.ComboConfig;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.novoda.imageloader.core.loader.util.AsyncTask;

/**
 * Reloads the combo configuration (packages and users) of one date.
 */
final class RefreshTask extends AsyncTask {

	final PackageChooseActivity activity;
	private final String productId;
	private final DateTag date;
	private final String latitude;
	private final String longitude;

	RefreshTask(PackageChooseActivity activity, String productId, DateTag date, String latitude,
			String longitude) {
		this.activity = activity;
		this.productId = productId;
		this.date = date;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return ShopApi.getComboConfig(productId, date.getDate());
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ComboConfig config = (ComboConfig) obj;
		super.onPostExecute(config);
		// The result is dropped if a newer date pick cancelled the task or the activity is
		// finishing, so neither a stale date nor a closing screen gets updated.
		if (isCancelled() || activity.isFinishing()) {
			return;
		}
		// Binds with the task's own date rather than activity.selectedDate, so the result is shown
		// against the date it was fetched for.
		PackageChooseActivity.bindComboConfig(activity, config, date);
	}
}
