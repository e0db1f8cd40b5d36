/*
 * Fetches share info for the current goods in the background while a loading dialog is shown. If
 * an image URL is present, the image is also loaded into a bitmap. On completion the dialog is
 * closed, and if info came back a share dialog opens with its title, content, link, image and
 * bitmap.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Dialog;
import android.text.TextUtils;

import com.zallalin.wanwan.api.ShareApi;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class ShareTask extends AsyncTask {

	private Dialog dialog;
	final ShopGoodsDetailActivity2 activity;

	ShareTask(ShopGoodsDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		ShareInfo shareInfo = ShareApi.fetchShareInfo(activity.goodsId, "9", "");
		// The bitmap load runs off the UI thread. Null info or an empty image skips it, and
		// sharing proceeds without a bitmap.
		if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getImage())) {
			shareInfo.setBitmap(ImageLoaderManager.getInstance().getListLoader(activity).loadBitmap(shareInfo.getImage()));
		}
		return shareInfo;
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
	protected final void onPostExecute(Object result) {
		ShareInfo shareInfo = (ShareInfo) result;
		super.onPostExecute(shareInfo);
		if (!isCancelled()) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (shareInfo != null) {
				ShareUtil shareUtil = new ShareUtil(activity, shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getLink(), shareInfo.getImage(), shareInfo.getBitmap());
				shareUtil.showShareDialog();
			}
		}
	}
}
