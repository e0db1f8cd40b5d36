/*
 * Loads the combo configuration for one shop and date and fills ReservSeatWithSetActivity with it.
 * A wait dialog is shown before the request and dismissed after it. With code 1000, the product
 * name is set, the activity's managers and packages fields are replaced with the server's lists,
 * and the package and manager lists are rebuilt. Any other result shows a toast.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Dialog;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.ComboConfig;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class ComboConfigTask extends AsyncTask {

	private Dialog dialog;

	private String shopId;

	private DateTag date;

	final ReservSeatWithSetActivity activity;

	public ComboConfigTask(ReservSeatWithSetActivity activity, String shopId, DateTag date) {
		this.activity = activity;
		this.shopId = shopId;
		this.date = date;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// date must be non-null; only its getDate string is sent, together with shopId.
		return ShopApi.getComboConfig(shopId, date.getDate());
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// Any dialog this instance still references is closed before a new one is shown, so only
		// one stays on screen.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = PopUtil.showLoadingDialog(activity, "请稍等...");
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ComboConfig result = (ComboConfig) obj;
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result != null) {
			if (result.getCode() == 1000) {
				activity.productNameView.setText(result.getProductName());
				// The lists are stored on the activity before the bind calls.
				// ShopItemClickListener later indexes managers by click position, so managers must
				// match the rows shown.
				activity.managers = result.getManagers();
				activity.packages = result.getPackages();
				ReservSeatWithSetActivity.bindPackageList(activity, activity.packages);
				ReservSeatWithSetActivity.showManagerList(activity);
			} else {
				PopUtil.showToast(activity, result.getMsg());
			}
		} else {
			PopUtil.showToast(activity, "网络异常");
		}
	}
}
