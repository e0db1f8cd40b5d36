package com.zallalin.wanwan.util;

import com.zallalin.wanwan.api.StatisticsApi;
import com.zallalin.wanwan.common.Constant;

final class StatisticsEventRunnable implements Runnable {
	private final String eventId;
	private final String eventParam;
	StatisticsEventRunnable(StatisticsManager statisticsmanager, String s, String s1) {
		manager = statisticsmanager;
		eventId = s;
		eventParam = s1;
	}

	@Override
	public final void run() {
		String s = Constant.loginUserId;
		StatisticsApi.reportStatistics(eventId, s, eventParam);
	}

	final StatisticsManager manager;
}
