package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeApi {

	/**
	 * Never returns null: an empty response yields a blank result. The data is "info" as a string,
	 * and a missing key is only logged.
	 */
	public static BaseHttpResult fetchServerTime() {
		String url = Constant.serverTimeUrl;
		String response = CommonUtil.sendPostRequest(url, "");
		BaseHttpResult result = null;
		if (TextUtils.isEmpty(response)) {
			result = new BaseHttpResult();
		} else {
			result = BaseHttpResult.fromJson(response);
			try {
				JSONObject json = new JSONObject(response);
				result.setData(json.getString("info"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static final TimeApi INSTANCE = new TimeApi();

	public static TimeApi getInstance() {
		return INSTANCE;
	}

	/** The server time as "yyyy-MM-dd HH:mm:ss"; the device time when the server gives none. */
	public String getServerTime() {
		String time = fetchServerTime().getServerTime();
		return TextUtils.isEmpty(time) ? DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateTimeFormat) : time;
	}

	/** The server time in milliseconds; the device time when the server gives none. */
	public long getCurrentTime() {
		try {
			return DateUtil.dateTimeFormat.parse(getServerTime()).getTime();
		} catch (java.text.ParseException e) {
			return System.currentTimeMillis();
		}
	}
}
