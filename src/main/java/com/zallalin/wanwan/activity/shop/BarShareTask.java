/*
 * Fetches share data for the activity's current product, preloads its thumbnail, and opens the
 * share flow. onPreExecute shows a wait dialog. doInBackground calls ShareApi.getShareInfo and,
 * when an image URL exists, loads that bitmap into the ShareInfo through the shared image loader.
 * onPostExecute dismisses the dialog and passes the title, content, target URL, image URL and
 * bitmap to ShareUtil.share.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zallalin.wanwan.api.ShareApi;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class BarShareTask extends AsyncTask {

	private Dialog dialog;

	final BarChooseDetailActivity activity;

	BarShareTask(BarChooseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		ShareInfo result = ShareApi.getShareInfo(activity.productId, "8", "");
		// The bitmap is fetched here on the background thread so ShareUtil receives it already
		// loaded; with no image URL this code sets no bitmap.
		if (result != null && !TextUtils.isEmpty(result.getImageUrl())) {
			Bitmap thumb = ImageLoaderManager.getInstance().getLoader(activity).loadBitmap(result.getImageUrl());
			result.setBitmap(thumb);
		}
		return result;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = PopUtil.showLoadingDialog(activity, "请稍等...");
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ShareInfo result = (ShareInfo) obj;
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// A null result only closes the dialog; no share starts and no message is shown.
		if (result != null) {
			ShareUtil util = new ShareUtil(activity, result.getTitle(), result.getContent(), result.getTargetUrl(),
					result.getImageUrl(), result.getBitmap());
			util.share();
		}
	}

}
