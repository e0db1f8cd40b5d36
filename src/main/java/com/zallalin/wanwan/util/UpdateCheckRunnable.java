package com.zallalin.wanwan.util;

import java.util.Map;

import org.json.JSONObject;

final class UpdateCheckRunnable implements Runnable {
	private final String currentVersion;
	private final Map params;
	final AppUpdateChecker checker;
	private final String url;
	UpdateCheckRunnable(AppUpdateChecker appupdatechecker, String s, Map map, String s1) {
		checker = appupdatechecker;
		url = s;
		params = map;
		currentVersion = s1;
	}

	@Override
	public final void run() {
		try {
			String result = CommonUtil.sendSignedPostRequest(url, params);
			if (result != null && !"".equals(result)) {
				JSONObject jsonobject = new JSONObject(result);
				if ("1000".equals(CommonUtil.getJsonString(
						jsonobject, "code", "0"))) {
					String s1 = CommonUtil.getJsonString(
							jsonobject,
							"info", "0");
					JSONObject jsonobject1 = new JSONObject(
							s1);
					checker.newVersion = CommonUtil.getJsonString(
							jsonobject1, "version", "0");
					if (currentVersion.equals(checker.newVersion)) {
						checker.handler.sendEmptyMessage(
							checker.noUpdateWhat);
					} else if (compareVersions(checker.newVersion, currentVersion) > 0) {
						if (checker.forceUpdate) {
							String s2 = SharedPreferMgr
								.getAppVersionOnline(checker.activity);
							if (compareVersions(checker.newVersion, s2) > 0) {
								AppUpdateChecker.updateAvailable = true;
								checker.handler.sendMessage(checker.handler
							.obtainMessage(checker.newVersionWhat,
									jsonobject1));
							}
						} else {
							AppUpdateChecker.updateAvailable = true;
							checker.handler.sendMessage(checker.handler
							.obtainMessage(checker.newVersionWhat,
									jsonobject1));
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
