/*
 * Sends a signed POST with the circle id to Constant.isInCoterieUrl and reports the outcome
 * through the MsgSysAdapter's handler. On code 1000 it posts what 1 with a map of the circle id,
 * name, group chat id and user id, which MsgSysHandler uses to open the group chat. On any other
 * code it posts what 0 with fixed text, which shows as a toast. Routing the result through the
 * handler makes the follow-up run on the handler's thread, not the one running run().
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class CircleMemberCheckRunnable implements Runnable {
	final MsgSysAdapter adapter;
	private final String id; // cotid
	private final String name; // cotname
	private final String groupChatId; // groupchatid
	private final String userId; // userid
	CircleMemberCheckRunnable(MsgSysAdapter adapter, String id, String name, String groupChatId, String userId) {
		this.adapter = adapter;
		this.id = id;
		this.name = name;
		this.groupChatId = groupChatId;
		this.userId = userId;
	}

	public final void run() {
		String url = Constant.isInCoterieUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		String response = CommonUtil.sendSignedPostRequest(url, params);
		BaseHttpResult result = BaseHttpResult.fromJson(response);
		// 1000 is the success code. The map keys below must match the keys MsgSysHandler reads for
		// what 1.
		if (result.getCode() == 1000) {
			Map map = new HashMap<String, String>();
			map.put("cotid", id);
			map.put("cotname", name);
			map.put("groupchatid", groupChatId);
			map.put("userid", userId);
			adapter.handler.sendMessage(adapter.handler.obtainMessage(1, map));
		} else {
			adapter.handler
					.sendMessage(adapter.handler.obtainMessage(0, "\u4f60\u5df2\u4e0d\u662f\u5708\u5b50\u6210\u5458"));
		}
	}
}
