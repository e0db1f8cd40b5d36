/*
 * Fetches the available coupons on a background thread from availableCouponsUrl, sending the
 * user's id, the product id when set and the count. Back on the UI thread it updates the loading
 * view, the adapter and the list's refresh state.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.bean.Coupon;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.PayLQUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the user's coupons for the screen's product and count (type 1, the picker opened from
 * the pay screen, reads them from info.rlist) and hands them to the adapter.
 */
final class CouponLoadTask extends AsyncTask {

	final ZallalinCouponActivity activity;

	CouponLoadTask(ZallalinCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (UserUtil.currentUser == null) {
			// With no signed-in user the result is null, which the UI step then shows as 网络异常.
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("auserid", UserUtil.currentUser.getId());
		if (activity.pid != null) {
			map.put("pid", activity.pid);
		}
		map.put("amount", activity.pcount);
		return PayLQUtil.requestCoupons(Constant.availableCouponsUrl, map, activity.type);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<Coupon> coupons = (List<Coupon>) result;
		super.onPostExecute(coupons);
		// A cancelled task leaves the screen untouched.
		if (isCancelled()) {
			return;
		}
		if (activity.loadingView != null) {
			if (coupons != null && coupons.size() > 0) {
				activity.loadingView.setVisibility(View.GONE);
				ZallalinCouponActivity.clearLoadingView(activity);
			} else {
				activity.loadingView.setVisibility(View.VISIBLE);
				// Null means the request failed, so the network message shows; an empty list means
				// the user has no coupons.
				activity.loadingView.setMessage(coupons == null ? "网络异常" : "暂无代金券");
				activity.loadingView.stopLoading();
			}
		}
		activity.adapter.setCoupons(coupons);
		// Both refresh and load-more are stopped, whichever way the list was pulled.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
