/*
 * Sends one signed statistics report and ignores the reply, so callers get no success signal.
 */
package com.zallalin.wanwan.api;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class StatisticsApi {
	public static void reportStatistics(String id, String phoneCode, String type) {
		String url = Constant.statisticsUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("type", type);
		params.put("phonecode", phoneCode);
		params.put("platform", "1");
		// userid is added only when someone is logged in; platform is always "1".
		if (UserUtil.currentUser!=null) {
			params.put("userid", UserUtil.currentUser.getId());
		}
		CommonUtil.sendSignedPostRequest(url, params);
	}
}
