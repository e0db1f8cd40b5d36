package com.zallalin.wanwan.activity.shop;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;

/**
 * "Want to go" state of the bar. Type 1 only reads the state; type 2 flips it. The result goes to
 * the activity's handler as message 1 with a Boolean.
 */
final class OrderThread extends Thread {

	final PackageChooseActivity activity;
	private final String userId;
	private final String productId;
	private final int type;

	OrderThread(PackageChooseActivity activity, String userId, String productId, int type) {
		this.activity = activity;
		this.userId = userId;
		this.productId = productId;
		this.type = type;
	}

	@Override
	public final void run() {
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		boolean wanted = ShopApi.checkObjectState(userId, productId, "0");
		if (type == 2) {
			BaseHttpResult result = ShopApi.postObjectFlag(userId, productId, "0", !wanted);
			if (result != null && result.getCode() == 1000) {
				wanted = !wanted;
			}
		}
		if (activity.handler != null) {
			activity.handler.obtainMessage(1, Boolean.valueOf(wanted)).sendToTarget();
		}
	}
}
