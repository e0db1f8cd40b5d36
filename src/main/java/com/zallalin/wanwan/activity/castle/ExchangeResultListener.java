/*
 * Handles the result of the exchange request on the use-gift page. The loading dialog is closed
 * first, whatever the outcome. A failure shows the server message, or a network error when there
 * is no result. On a 1000 code it broadcasts the gift-state action and opens a mode 4 GiftDialog
 * with the page's own gift image and name.
 */
package com.zallalin.wanwan.activity.castle;

import android.content.Intent;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.TaskCallback;
import com.zallalin.wanwan.view.castle.GiftDialog;

/**
 * Result of exchanging a type "3" gift: closes the loading dialog and shows the outcome.
 */
final class ExchangeResultListener implements TaskCallback {
	final UseGiftDetailActivity activity;

	ExchangeResultListener(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int mode, Object result) {
		// Closed before the result is checked, so a null or failed result still clears the
		// spinner.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		BaseHttpResult order = (BaseHttpResult) result;
		if (order == null || order.getCode() != 1000) {
			CommonUtil.showToast(activity, order != null ? order.getMessage() : "网络异常");
			return;
		}
		activity.sendBroadcast(new Intent("com.zallalin.wanwan.activity.fragment.gift.action_state_cheaged"));
		activity.giftDialog = new GiftDialog(activity);
		activity.giftDialog.showResult(4, activity.giftImage, activity.giftName);
		// Only the take button gets a listener, which is the activity's click handler.
		activity.giftDialog.findViewById(R.id.castle_reward_take).setOnClickListener(activity);
		activity.giftDialog.show();
	}
}
