/*
 * Sends a position report on a worker thread, adding the current user's id when a user is logged
 * in. The given coordinates are used when the longitude is non-empty. Otherwise both values come
 * from the "user" preferences and default to empty strings. Any exception ends the run without a
 * report.
 */
package com.zallalin.wanwan.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallalin.wanwan.common.Constant;

import java.util.HashMap;
import java.util.Map;

final class ReportLocationRunnable implements Runnable {
	private final String longitude;
	private final Context context;
	private final String latitude;
	ReportLocationRunnable(String lng, Context ctx, String lat) {
		longitude = lng;
		context = ctx;
		latitude = lat;
	}

	@Override
	public final void run() {
		try {
			String url = Constant.setPositionUrl;
			Map<String, Object> map = new HashMap();
			if (UserUtil.currentUser != null) {
				map.put("userid", UserUtil.currentUser.getUserId());
			}
			if (longitude != null && !"".equals(longitude)) {
				map.put("longitude", longitude);
				map.put("latitude", latitude);
			} else {
				SharedPreferences sharedPreferences = context
					.getSharedPreferences("user", Context.MODE_PRIVATE);
				map.put("longitude",
						sharedPreferences.getString("longitude", ""));
				map.put("latitude",
						sharedPreferences.getString("latitude", ""));
			}
			CommonUtil.sendSignedPostRequest(url, map);
		}
		catch (Exception exception) {
		}
	}
}
