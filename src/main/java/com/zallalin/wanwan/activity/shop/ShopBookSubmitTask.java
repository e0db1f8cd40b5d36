package com.zallalin.wanwan.activity.shop;

import android.app.Dialog;
import android.content.Intent;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class ShopBookSubmitTask extends AsyncTask {

	private Dialog dialog;

	final ShopBookDetailActivity activity;

	ShopBookSubmitTask(ShopBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The four params must come in this order: shop id, use range (person count), use date, note.
		String shopId = ((String[]) params)[0];
		String useDate = ((String[]) params)[2];
		String useRange = ((String[]) params)[1];
		String note = ((String[]) params)[3];
		return ShopApi.bookShop(shopId, useDate, useRange, note);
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
		BaseHttpResult result = (BaseHttpResult) obj;
		super.onPostExecute(result);
		// Unlike the sibling tasks, the dialog closes here before the isCancelled() check, so it closes even
		// when returning early.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (isCancelled()) {
			return;
		}
		if (result != null) {
			if (result.getCode() == 1000) {
				Intent intent = new Intent();
				intent.setClass(activity, ShopBookResultActivity.class);
				intent.putExtra("extra_book_result_id", result.getResultId());
				// The result screen is told to finish back to the detail screen, and this one
				// finishes.
				intent.putExtra("extra_finish_to_detail", true);
				activity.startActivity(intent);
				activity.finish();
			} else {
				PopUtil.showToast(activity, result.getMsg());
			}
		} else {
			PopUtil.showToast(activity, "网络错误");
		}
	}
}
