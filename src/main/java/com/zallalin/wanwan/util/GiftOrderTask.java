package com.zallalin.wanwan.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.gift.GiftOrder;

/**
 * Loads the gift order of the id (CastleApi.fetchGiftOrder) off the main thread and hands it,
 * with the mode it was started with, to the task callback (if one is set).
 */
public final class GiftOrderTask {
	final Activity activity;
	final String orderId;
	TaskCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GiftOrderTask(Activity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	public final void setTaskCallback(TaskCallback callback) {
		this.callback = callback;
	}

	public final void start(final int mode) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final GiftOrder order = CastleApi.fetchGiftOrder(orderId);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null && !activity.isFinishing()) {
							callback.onTaskResult(mode, order);
						}
					}
				});
			}
		}).start();
	}
}
