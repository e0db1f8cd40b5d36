package com.zallalin.wanwan.adapter.gift;

import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.gift.GiftOrder;

/**
 * Opens the gift order of the id (CastleApi.fetchGiftOrder) and hands the result to the
 * adapter's handler as message 0.
 */
final class GiftOrderTask implements Runnable {
	final GiftOrderAdapter adapter;
	final String giftId;

	GiftOrderTask(GiftOrderAdapter adapter, String giftId) {
		this.adapter = adapter;
		this.giftId = giftId;
	}

	@Override
	public void run() {
		GiftOrder order = CastleApi.fetchGiftOrder(giftId);
		adapter.handler.obtainMessage(0, order).sendToTarget();
	}
}
