/*
 * Fetches refund messages for an order through a signed request holding only the activity's order
 * id. Code "1000" stores info.msg1 and info.msg2 on the activity, defaulting to "", and sends
 * message 5. Code "2000" sends message 7. Anything else, including an empty reply or a parse
 * failure, sends message 6.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderState2LoadInfoRunnable implements Runnable{
	public OrderState2LoadInfoRunnable(OrderState2Activity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		String url = Constant.cancelMessageUrl;
		Map<String, Object> props = new HashMap<String, Object>();
		// The request uses activity.orderId, while the messages below carry the orderId passed to
		// the constructor.
		props.put("oid", activity.orderId);
		String result = CommonUtil.sendSignedPostRequest(url, props);
		if (result != null && !"".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				String code = json.getString("code");
				if ("1000".equals(code)) {
					JSONObject info = json.getJSONObject("info");
					// The texts are stored before message 5 is sent, so the handler finds them
					// already set when it builds the confirm dialog.
					activity.cachedText = CommonUtil.getJsonString(info, "msg1", "");
					activity.pendingText = CommonUtil.getJsonString(info, "msg2", "");
					activity.handler.sendMessage(activity.handler.obtainMessage(5, orderId));
					return;
				} else if ("2000".equals(code)) {
					activity.handler.sendMessage(activity.handler.obtainMessage(7, orderId));
					return;
				}
			} catch (Exception e) {
			}
		}
		activity.handler.sendEmptyMessage(6);
	}
	
	final OrderState2Activity activity;
	private final String orderId;
}
