/*
 * Sends the version request off the main thread and turns the reply into at most one handler
 * message for the checker. A reply with code "1000" has its info parsed, and newVersion is stored
 * and compared with the installed version. An equal or older version gives noUpdateWhat, and a
 * newer one gives newVersionWhat with the info object. In forced mode a version not above the one
 * saved online posts nothing. Other codes and exceptions give noUpdateWhat, and a null or empty
 * reply posts nothing.
 */
package com.zallalin.wanwan.util;

import java.util.Map;

import org.json.JSONObject;

final class UpdateCheckRunnable implements Runnable {
	private final String currentVersion;
	private final Map params;
	final AppUpdateChecker checker;
	private final String url;
	UpdateCheckRunnable(AppUpdateChecker appUpdateChecker, String requestUrl, Map map, String installedVersion) {
		checker = appUpdateChecker;
		url = requestUrl;
		params = map;
		currentVersion = installedVersion;
	}

	@Override
	public final void run() {
		try {
			String result = CommonUtil.sendSignedPostRequest(url, params);
			if (result != null && !"".equals(result)) {
				JSONObject jsonobject = new JSONObject(result);
				if ("1000".equals(CommonUtil.getJsonString(
						jsonobject, "code", "0"))) {
					String infoStr = CommonUtil.getJsonString(
							jsonobject,
							"info", "0");
					JSONObject info = new JSONObject(
							infoStr);
					checker.newVersion = CommonUtil.getJsonString(
							info, "version", "0");
					// An exact string match counts as no update before any numeric comparison is
					// made.
					if (currentVersion.equals(checker.newVersion)) {
						checker.handler.sendEmptyMessage(
							checker.noUpdateWhat);
					} else if (compareVersions(checker.newVersion, currentVersion) > 0) {
						if (checker.forceUpdate) {
							// In forced mode the new version must also beat the version saved when
							// a dialog was last cancelled, so a skipped version is not offered
							// again.
							String onlineVersion = SharedPreferMgr
								.getAppVersionOnline(checker.activity);
							if (compareVersions(checker.newVersion, onlineVersion) > 0) {
								AppUpdateChecker.updateAvailable = true;
								checker.handler.sendMessage(checker.handler
							.obtainMessage(checker.newVersionWhat,
									info));
							}
						} else {
							AppUpdateChecker.updateAvailable = true;
							checker.handler.sendMessage(checker.handler
							.obtainMessage(checker.newVersionWhat,
									info));
						}
					} else {
						checker.handler.sendEmptyMessage(
							checker.noUpdateWhat);
					}
				}
				else {
					checker.handler.sendEmptyMessage(
						checker.noUpdateWhat);
				}
			}
		}
		catch (Exception exception) {
			checker.handler.sendEmptyMessage(
				checker.noUpdateWhat);
		}
	}

	/**
	 * Compares dot-separated versions part by part, padding the shorter one with "0". Each pair is
	 * compared as longs, or as text if either part is not numeric. Example: "1.10" against "1.9"
	 * gives 1=1, then 10>9, so the result is positive. "2.0" against "2" compares 0 with the
	 * padded 0 and returns 0.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
