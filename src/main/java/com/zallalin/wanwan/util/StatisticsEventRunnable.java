/*
 * Sends one statistics event on a worker thread. The logged-in user id is read from Constant when
 * the thread runs, not when the event is queued.
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.api.StatisticsApi;
import com.zallalin.wanwan.common.Constant;

final class StatisticsEventRunnable implements Runnable {
	private final String eventId;
	private final String eventParam;
	StatisticsEventRunnable(StatisticsManager statisticsManager, String id, String param) {
		manager = statisticsManager;
		eventId = id;
		eventParam = param;
	}

	@Override
	public final void run() {
		String userId = Constant.loginUserId;
		StatisticsApi.reportStatistics(eventId, userId, eventParam);
	}

	final StatisticsManager manager;
}
