/*
 * Resolves a longitude and latitude to a city on a worker thread. It posts both values to the city
 * lookup URL. When the reply has code "1000" and an info object, it saves the city id, name and
 * coordinates to the given preferences, starts a user sync with the same coordinates and
 * broadcasts a position update. Empty replies do nothing, and parse errors are logged with the raw
 * reply.
 */
package com.zallalin.wanwan.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zallalin.wanwan.common.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class CityByPositionRunnable implements Runnable {
	private final Double longitude;
	private final Double latitude;
	private final SharedPreferences preferences;
	private final Context context;
	CityByPositionRunnable(Double lng, Double lat, SharedPreferences sharedPreferences, Context ctx) {
		longitude = lng;
		latitude = lat;
		preferences = sharedPreferences;
		context = ctx;
	}

	@Override
	public final void run() {
		String url = Constant.getCityByLonLatUrl;
		Map<String, Object> map = new HashMap();
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		String response = CommonUtil.sendSignedPostRequest(url, map);
		String logMessage = "getCityByPosition result: " + response;
		if (response != null && !"".equals(response)) {
			try {
				JSONObject jsonobject = new JSONObject(response);
				// get returns the stored value as is, so only a string "1000" matches here; a
				// missing code key throws and ends up in the log.
				if ("1000".equals(jsonobject.get("code"))
						&& jsonobject.has("info")) {
					String infoStr = jsonobject.getString("info");
					JSONObject info = new JSONObject(infoStr);
					String cityId = info.getString("id");
					String cityName = info.getString("name");
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("cityid", cityId);
					editor.putString("cityname", cityName);
					editor.putString("longitude", String.valueOf(longitude));
					editor.putString("latitude", String.valueOf(latitude));
					// commit writes synchronously on this worker thread, so the values are stored
					// before the sync and the broadcast start.
					editor.commit();
					UserUtil.syncUserAsync(context, String
						.valueOf(longitude), String
						.valueOf(latitude));
					// Without a context only the broadcast is skipped; the preferences and the
					// sync have already been updated.
					if (context != null) {
						Intent intent = new Intent(
							"com.zallalin.wanwan.position_update_boradcast");
						context.sendBroadcast(intent);
					}
				}
			}
			catch (Exception exception) {
				Log.e("CityByPositionRunnable", logMessage, exception);
			}
		}
	}
}
