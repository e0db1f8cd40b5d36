/*
 * Handles the receive button's task on the use-gift page. A 1000 result opens a mode 1 GiftDialog
 * with the order's image and title. Any other result shows the server message, or a network error
 * when the result is null.
 */
package com.zallalin.wanwan.activity.castle;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.TaskCallback;
import com.zallalin.wanwan.view.castle.GiftDialog;

/**
 * Shows the gift found when the receive button opened it, with "取消" and "继续兑换".
 */
final class ReceiveTaskCallback implements TaskCallback {
	final UseGiftDetailActivity activity;

	ReceiveTaskCallback(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int mode, Object result) {
		GiftOrder order = (GiftOrder) result;
		if (order == null || order.getCode() != 1000) {
			CommonUtil.showToast(activity, order != null ? order.getMessage() : "网络异常");
			return;
		}
		// Unlike the other callbacks, it stores no order on the activity; only the take and
		// make-up buttons get the activity as their listener.
		activity.giftDialog = new GiftDialog(activity);
		activity.giftDialog.showResult(1, order.getImage(), order.getTitle());
		activity.giftDialog.findViewById(R.id.castle_reward_take).setOnClickListener(activity);
		activity.giftDialog.findViewById(R.id.castle_reward_make_up).setOnClickListener(activity);
		activity.giftDialog.show();
	}
}
