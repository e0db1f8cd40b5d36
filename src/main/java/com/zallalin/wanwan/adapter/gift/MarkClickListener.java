/*
 * Click handler tied to one unopened gift order: a tap passes the order's id, turned into text, to
 * the adapter's startTask.
 */
package com.zallalin.wanwan.adapter.gift;

import com.zallalin.wanwan.bean.gift.GiftOrder;

import android.view.View;

/**
 * The mark of an unopened gift: opens it.
 */
final class MarkClickListener implements View.OnClickListener {
	final GiftOrderAdapter adapter;
	final GiftOrder order;

	MarkClickListener(GiftOrderAdapter adapter, GiftOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		adapter.startTask(String.valueOf(order.getId()));
	}
}
