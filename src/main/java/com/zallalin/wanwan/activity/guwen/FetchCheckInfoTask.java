/*
 * Fetches the current user's check record, then posts message 10 to the activity's handler. The
 * record goes into activity.guWen, which the handler reads back in its code-10 branch.
 */
package com.zallalin.wanwan.activity.guwen;

import com.zallalin.wanwan.api.GuWenApi;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class FetchCheckInfoTask implements Runnable {
	final GuWenCheckActivity activity;
	
	FetchCheckInfoTask(GuWenCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String query_str = Constant.getAdviserByIdUrl;
		Map<String, Object> query_map = new HashMap<String, Object>();
		query_map.put("userid", UserUtil.currentUser.getId());
		// The field is written before message 10 is sent, so the handler sees the new value, and
		// it treats null as no record.
		this.activity.guWen = GuWenApi.fetchGuWen(query_str, query_map);
		this.activity.handler.sendEmptyMessage(10);
	}
}
