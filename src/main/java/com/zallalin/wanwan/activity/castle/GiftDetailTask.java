/*
 * Runs the diamond purchase off the main thread, then updates the detail activity on the main
 * thread. On a 1000 code it stores the order and its id, takes the price off the shown balance and
 * opens a mode 4 GiftDialog. A missing user gives a null result, which ends in the network-error
 * toast.
 */
package com.zallalin.wanwan.activity.castle;

import android.os.AsyncTask;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.castle.GiftDialog;

/**
 * Buys the detail page's gift with diamonds (CastleApi.buyGift) and shows the gift bought.
 */
final class GiftDetailTask extends AsyncTask<Void, Void, GiftOrder> {
	final CastleGiftDetailActivity activity;

	GiftDetailTask(CastleGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected GiftOrder doInBackground(Void... params) {
		if (UserUtil.currentUser == null) {
			return null;
		}
		return CastleApi.buyGift(UserUtil.currentUser.getId(), String.valueOf(activity.giftId));
	}

	@Override
	protected void onPostExecute(GiftOrder order) {
		super.onPostExecute(order);
		// No UI work is done once the task is cancelled or the activity is finishing, so no dialog
		// is opened on a closing window.
		if (isCancelled() || activity.isFinishing()) {
			return;
		}
		if (order == null || order.getCode() != 1000) {
			CommonUtil.showToast(activity, order != null ? order.getMessage() : "网络异常");
			return;
		}
		activity.giftOrder = order;
		activity.orderId = String.valueOf(order.getId());
		// The balance is changed locally and not fetched again: with totalCount 50 and price 20,
		// the label shows 30.
		activity.totalCount -= activity.price;
		activity.countView.setText("" + activity.totalCount);
		activity.giftDialog = new GiftDialog(activity);
		activity.giftDialog.showResult(4, order.getImage(), order.getTitle());
		// The show, auto and take buttons all share the activity as their click listener.
		activity.giftDialog.findViewById(R.id.castle_reward_show).setOnClickListener(activity);
		activity.giftDialog.findViewById(R.id.castle_reward_auto).setOnClickListener(activity);
		activity.giftDialog.findViewById(R.id.castle_reward_take).setOnClickListener(activity);
		activity.giftDialog.show();
	}
}
