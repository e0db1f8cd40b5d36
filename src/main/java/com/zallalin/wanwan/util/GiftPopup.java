package com.zallalin.wanwan.util;

import android.app.Activity;
import android.view.View;

/**
 * The payment popup of a recharge or a gift: it shows the payment choices at the anchor view
 * for the amount, through a PayController of that pay type (1 balance recharge, 2 gift money,
 * 7 diamonds), and tells the callback the outcome.
 */
public final class GiftPopup {
	final PayController controller;

	public GiftPopup(Activity activity, View anchorView, int payType) {
		controller = new PayController(activity, anchorView);
		controller.payType = payType;
	}

	public final void setCallback(GiftCallback callback) {
		controller.setResultListener(callback);
	}

	/** Starts paying: order number (may be empty), amount, and the text of the pay button. */
	public final void show(String orderNo, String amount, String remark) {
		controller.startPayCheck(orderNo, amount, remark);
	}

	public final void dismiss() {
		if (controller.payDialog != null && controller.payDialog.isShowing()) {
			controller.payDialog.dismiss();
		}
		PayController.paying = false;
	}
}
