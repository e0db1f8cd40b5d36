/*
 * Holds the single StatisticsManager, created when this class is initialized.
 */
package com.zallalin.wanwan.util;

final class StatisticsManagerHolder {

	static StatisticsManager instance = new StatisticsManager(
			(byte) 0);

}
