/*
 * Sends a like or unlike request for a feed item with the current user's id and name, then reports
 * to the item layout's handler. Code 1000 stores the new status on the item and sends message 5,
 * 1001 marks the item liked and sends 6, and any other code sends 7 with the server message.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class ZanRunnable implements Runnable {

	private final String targetId;
	private final String zUserId;
	private final Dyn dyn;
	private final String status;
	final WanQuanItemLayout layout;

	ZanRunnable(final WanQuanItemLayout layout, final String targetId, final String zUserId, final Dyn dyn,
			final String status) {
		this.layout = layout;
		this.targetId = targetId;
		this.zUserId = zUserId;
		this.dyn = dyn;
		this.status = status;
	}

	@Override
	public final void run() {
		// 执行点赞操作
		final String url = Constant.zanUrl;
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", targetId);
		params.put("userid", UserUtil.currentUser.getId());
		params.put("name", UserUtil.currentUser.getName());
		params.put("zuserid", zUserId);
		// Sends the item's type as it stands before the request; status is only written back to
		// the item on success.
		params.put("type", dyn.getZantype());
		final String value = CommonUtil.sendSignedPostRequest(url, params);
		// An empty or null response, or any parse error, sends no message at all.
		if (value != null && !"".equals(value)) {
			try {
				final JSONObject jObj = new JSONObject(value);
				if ("1000".equals(CommonUtil.getJsonString(jObj, "code", ""))) {
					dyn.setZantype(status);
					layout.handler.sendMessage(layout.handler.obtainMessage(5, dyn));
				} else if ("1001".equals(CommonUtil.getJsonString(jObj, "code", ""))) {
					dyn.setZantype("1");
					layout.handler.sendEmptyMessage(6);
				} else {
					final String message = jObj.getString("msg");
					layout.handler.sendMessage(layout.handler.obtainMessage(7, message));
				}
			} catch (Exception ignored) {
			}
		}
	}

}
