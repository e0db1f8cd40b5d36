/*
 * Posts the signup or group request for the activity with the current user's id, then reports to
 * the screen's handler: success is message 2 carrying the type in arg1, failure is message 3 with
 * the text.
 */
package com.zallalin.wanwan.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Signs the user up for the organised activity (type 1) or asks to join its group chat (type 2);
 * reports 2 (arg1: the type) or 3 with the message.
 */
final class OrgSignupThread implements Runnable {
	final DynUserOrgActivity activity;
	private final int type;

	OrgSignupThread(DynUserOrgActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getId());
		params.put("actid", activity.activityId);
		params.put("type", String.valueOf(type));
		String result = CommonUtil.sendSignedPostRequest(Constant.SERVER + "act!orgSignup.htm", params);
		// Stays the network-error text when the response is empty or not JSON, or when it lacks
		// code or msg.
		String message = "网络异常";
		if (result != null && !"".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				// getString also turns a numeric code into text, so both 1000 and "1000" count as
				// success.
				if ("1000".equals(json.getString("code"))) {
					activity.handler.sendMessage(activity.handler.obtainMessage(2, type, 0));
					return;
				}
				message = json.getString("msg");
			} catch (JSONException e) {
			}
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(3, message));
	}
}
