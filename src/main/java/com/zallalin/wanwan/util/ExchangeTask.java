package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Looper;

import com.zallalin.wanwan.activity.castle.UseGiftDetailActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.CastleApi;

/**
 * Claims the gift order that the screen shows (CastleApi.fetchFriendCastle with the user and its
 * order id) off the main thread; the listener gets the answer (or null) with mode 0.
 */
public final class ExchangeTask {
	final UseGiftDetailActivity activity;
	TaskCallback listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ExchangeTask(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	public final void setListener(TaskCallback listener) {
		this.listener = listener;
	}

	public final void start() {
		// The order id the screen was opened with.
		final String orderId = activity.getIntent().getStringExtra("extra_gift_order_id");
		new Thread(new Runnable() {
			@Override
			public void run() {
				final BaseHttpResult order = CastleApi.fetchFriendCastle(UserUtil.currentUser.getId(), orderId);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null && !activity.isFinishing()) {
							listener.onTaskResult(0, order);
						}
					}
				});
			}
		}).start();
	}
}
