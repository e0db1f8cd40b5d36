/*
 * First load of the package screen. In the background it builds the date tags and fetches the
 * combo configuration for the first tag's date. On the UI thread it installs the tags, selects the
 * first one and binds the configuration. The tags field is written by the worker and read in
 * onPostExecute, which AsyncTask runs after doInBackground returns.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.ComboConfig;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.DateUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

/**
 * First load of the package page: the date tags, then the combo configuration of the first date.
 */
final class LoadTask extends AsyncTask {

	final PackageChooseActivity activity;
	private List<DateTag> tags;

	LoadTask(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		tags = DateUtil.getDateTags("");
		if (tags == null || tags.size() == 0) {
			// With no tags, no request is made and onPostExecute binds a null config.
			return null;
		}
		return ShopApi.getComboConfig(activity.productId, tags.get(0).getDate());
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ComboConfig config = (ComboConfig) obj;
		super.onPostExecute(config);
		if (isCancelled() || activity.isFinishing()) {
			return;
		}
		if (tags != null && tags.size() > 0) {
			PackageChooseActivity.updateDateTags(activity, tags);
			activity.selectedDate = tags.get(0);
		}
		// Falls back to a new DateTag when no tag has been selected, so bindComboConfig always
		// gets a date object.
		PackageChooseActivity.bindComboConfig(activity, config,
				activity.selectedDate != null ? activity.selectedDate : new DateTag());
	}
}
