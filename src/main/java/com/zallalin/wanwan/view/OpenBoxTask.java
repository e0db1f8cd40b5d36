package com.zallalin.wanwan.view;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.gift.GiftOrder;

/**
 * Opens a box for the user id it is given, then closes the dialog and hands the gift to its
 * listener.
 */
final class OpenBoxTask extends AsyncTask<String, Void, GiftOrder> {
	final OpenBoxDialog dialog;

	OpenBoxTask(OpenBoxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected GiftOrder doInBackground(String... params) {
		return CastleApi.fetchGiftOrder(params[0]);
	}

	@Override
	protected void onPostExecute(GiftOrder order) {
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onOpen(order);
		}
	}
}
