/*
 * Singleton whose one instance lives in StatisticsManagerHolder. Each recordEvent call starts a
 * new thread, so calls return at once and the events are sent in no fixed order.
 */
package com.zallalin.wanwan.util;

public final class StatisticsManager {

	private StatisticsManager() {
	}

	StatisticsManager(byte b) {
		this();
	}

	public static StatisticsManager getInstance() {
		return StatisticsManagerHolder.instance;
	}

	public final void recordEvent(final String eventId, final String eventParam) {
		(new Thread(new StatisticsEventRunnable(this, eventId, eventParam)))
				.start();
	}

	/** Reports a share of the user. */
	public final void reportShare(String userId, String userName) {
		recordEvent(userId, userName);
	}
}
