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
	CityByPositionRunnable(Double double1, Double double2, SharedPreferences sharedpreferences, Context context1) {
		longitude = double1;
		latitude = double2;
		preferences = sharedpreferences;
		context = context1;
	}

	@Override
	public final void run() {
		String s = Constant.getCityByLonLatUrl;
		Map<String, Object> map = new HashMap();
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		String s1 = CommonUtil.sendSignedPostRequest(s, map);
		String s2 = "getCityByPosition result: " + s1;
		if (s1 != null && !"".equals(s1)) {
			try {
				JSONObject jsonobject = new JSONObject(s1);
				if ("1000".equals(jsonobject.get("code"))
						&& jsonobject.has("info")) {
					String s3 = jsonobject.getString("info");
					JSONObject jsonobject1 = new JSONObject(s3);
					String s4 = jsonobject1.getString("id");
					String s5 = jsonobject1.getString("name");
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("cityid", s4);
					editor.putString("cityname", s5);
					editor.putString("longitude", String.valueOf(longitude));
					editor.putString("latitude", String.valueOf(latitude));
					editor.commit();
					UserUtil.syncUserAsync(context, String
						.valueOf(longitude), String
						.valueOf(latitude));
					if (context != null) {
						Intent intent = new Intent(
							"com.zallalin.wanwan.position_update_boradcast");
						context.sendBroadcast(intent);
					}
				}
			}
			catch (Exception exception) {
				Log.e("CityByPositionRunnable", s2, exception);
			}
		}
	}
}
