/*
 * Runs on a worker thread: sends the gift as a signed POST with the sender, receiver, diamond
 * count and trimmed note, then reads the JSON reply's code and msg.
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
 * Gives the chosen number of diamonds, with the note, to the user shown. Reports to the screen's
 * handler: 2 done, 3 failed (obj: the message to show).
 */
final class ZsThread implements Runnable {
	final DynUserSendZsActivity activity;
	private final String amount;

	ZsThread(DynUserSendZsActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getId());
		params.put("touserid", activity.toUserId);
		params.put("dia", amount);
		params.put("remarks", activity.noteEdit.getText().toString().trim());
		String result = CommonUtil.sendSignedPostRequest(Constant.SERVER + "user!giveDiamond.htm", params);
		// Stays the network-error text when the reply is empty, is not JSON, or lacks code or msg.
		String message = "网络异常";
		if (result != null && !"".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				// getString turns a numeric code into text, so 1000 as a number or a string both
				// match.
				if ("1000".equals(json.getString("code"))) {
					activity.handler.sendEmptyMessage(2);
					// Returning here keeps message 3 from also being sent.
					return;
				}
				message = json.getString("msg");
			} catch (JSONException e) {
			}
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(3, message));
	}
}
