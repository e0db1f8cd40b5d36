/*
 * Handles the repeated draw on the castle gift detail page. On a 1000 code it replaces the
 * activity's giftOrder and opens a mode 2 GiftDialog with the show, auto and take buttons wired to
 * the activity. Otherwise it shows the server message, or a network error for a null result.
 */
package com.zallalin.wanwan.activity.castle;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.TaskCallback;
import com.zallalin.wanwan.view.castle.GiftDialog;

/**
 * Shows the gift that "再来一次" brought on the detail page, or the failure.
 */
final class OrderTaskCallback implements TaskCallback {
	final CastleGiftDetailActivity activity;

	OrderTaskCallback(CastleGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int mode, Object result) {
		// The cast is unchecked, so the caller must pass a GiftOrder or null.
		GiftOrder order = (GiftOrder) result;
		if (order == null || order.getCode() != 1000) {
			CommonUtil.showToast(activity, order != null ? order.getMessage() : "网络异常");
			return;
		}
		activity.giftOrder = order;
		activity.giftDialog = new GiftDialog(activity);
		activity.giftDialog.showResult(2, order.getImage(), order.getTitle());
		activity.giftDialog.findViewById(R.id.castle_reward_show).setOnClickListener(activity);
		activity.giftDialog.findViewById(R.id.castle_reward_auto).setOnClickListener(activity);
		activity.giftDialog.findViewById(R.id.castle_reward_take).setOnClickListener(activity);
		activity.giftDialog.show();
	}
}
