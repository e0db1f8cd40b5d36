/*
 * Fetches the addresses that match the trimmed search text, within the city saved under "cityname"
 * (empty if none is saved). It stores them on the activity and then sends message 0 so the handler
 * can show them.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class PositionSearchRunnable implements Runnable {
	final AtPositionActivity1 activity;

	PositionSearchRunnable(AtPositionActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String url = Constant.dynSearchUrl;
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		String query = this.activity.searchEdit.getText()
				.toString().trim();
		paramsMap.put("query", query);
		paramsMap.put("city", this.activity.prefs.getString(
				"cityname", ""));
		// The list is written to the activity field before the message is sent, because the
		// message carries no data and the handler reads the field.
		this.activity.addresses = CommonUtil
				.fetchAddressListByMap(url, paramsMap);
		this.activity.handler.sendEmptyMessage(0);
	}
}
