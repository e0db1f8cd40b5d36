/*
 * Ticks once a second on the activity's handler, moving remainingTime toward 0. It counts down
 * while buying is enabled and up while it isn't. At 0 it either marks the buy button sold out and
 * clears its tag, or enables buying with the goods detail as the tag and reloads the recommend
 * list and the detail. Either way it stops rescheduling.
 */
package com.zallalin.wanwan.activity.shop;

import android.graphics.Color;

final class SoldOutCountdownRunner implements Runnable {

	final ShopGoodsDetailActivity2 activity;

	SoldOutCountdownRunner(ShopGoodsDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.buyEnabled) {
			activity.remainingTime--;
			// The clamp keeps the count from passing 0, so one tick from 1 ends the countdown.
			if (activity.remainingTime <= 0) {
				activity.remainingTime = 0;
			}
			if (activity.remainingTime == 0) {
				activity.buyButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
				activity.buyButton.setText("已卖光");
				activity.buyButton.setTag(null);
				return;
			}
		} else {
			activity.remainingTime++;
			// Likewise, a tick from -1 reaches 0 and re-enables buying.
			if (activity.remainingTime >= 0) {
				activity.remainingTime = 0;
			}
			if (activity.remainingTime == 0) {
				activity.buyButton.setBackgroundColor(Color.parseColor("#FF6000"));
				activity.buyButton.setTag(activity.goodsDetail);
				activity.buyButton.setText("购买");
				activity.startRecommendListTask();
				activity.detailTask = new GoodsDetailLoadTask(activity, activity.goodsId);
				activity.detailTask.execute(new Void[0]);
				return;
			}
		}
		activity.handler.postDelayed(this, 1000L);
	}
}
