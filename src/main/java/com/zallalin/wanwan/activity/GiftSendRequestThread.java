package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.gift.GiftOrder;

/**
 * Gives the gift to the chosen friend (CastleApi.fetchGiftOrder, Constant.URL_GIFT_ORDER) and
 * reports to the handler: 2 with the gift sign when it went through, 3 with a message otherwise.
 */
final class GiftSendRequestThread implements Runnable {

	final ZallalinGiftSendActivity activity;
	private final String userSign;

	GiftSendRequestThread(ZallalinGiftSendActivity activity, String userSign) {
		this.activity = activity;
		this.userSign = userSign;
	}

	@Override
	public final void run() {
		GiftOrder order = activity.friend == null ? null
				: CastleApi.fetchGiftOrder(String.valueOf(activity.friend.getId()));
		if (order != null && order.getCode() == 1000) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, userSign));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(3, order == null ? "网络异常" : order.getMessage()));
		}
	}
}
