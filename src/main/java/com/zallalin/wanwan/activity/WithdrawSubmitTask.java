/*
 * Runs on a worker thread: sends the withdrawal through WalletApi and posts a Runnable to the
 * screen's handler, so the balance change, success dialog or toast happen on that handler's
 * thread.
 */
package com.zallalin.wanwan.activity;

import java.util.HashMap;
import java.util.Map;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Withdraws the balance down to rest (yuan): the money sent is balance minus rest. The outcome is
 * shown on the screen's handler thread.
 */
final class WithdrawSubmitTask implements Runnable {
	final MoreWalletActivity2 activity;
	private final String rest;

	WithdrawSubmitTask(MoreWalletActivity2 activity, String rest) {
		this.activity = activity;
		this.rest = rest;
	}

	@Override
	public final void run() {
		if (UserUtil.currentUser == null) {
			return;
		}
		// rest must be numeric; parsing it throws before any request goes out.
		final double restValue = Double.parseDouble(rest);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("auserid", UserUtil.currentUser.getId());
		// Amount sent: balance "100" with rest "30" gives 70.0, passed through moneyFormat.
		params.put("money", activity.moneyFormat.format(Double.parseDouble(activity.balance) - restValue));
		final BaseHttpResult result = WalletApi.requestWallet(params);
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (result != null && result.getCode() == 1000) {
					// The new balance is taken from rest locally, not fetched again.
					activity.balance = activity.moneyFormat.format(restValue);
					MoreWalletActivity2.showWithdrawSuccess(activity, activity.balance);
				} else {
					CommonUtil.showToast(activity, result == null ? "网络异常" : result.getMsg());
				}
			}
		});
	}
}
