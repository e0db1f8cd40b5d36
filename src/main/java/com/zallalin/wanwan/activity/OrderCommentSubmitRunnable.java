package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the rating of the order (Constant.addCommentUrl, the order as the commented object of
 * type "order") with both scores, the anonymous flag and the uploaded photos; posts 2 when it is
 * taken, 3 with the message otherwise.
 */
final class OrderCommentSubmitRunnable implements Runnable {

	final OrderCommentActivity activity;
	private final String isAnonymous;
	private final String comment;

	OrderCommentSubmitRunnable(OrderCommentActivity activity, String isAnonymous, String comment) {
		this.activity = activity;
		this.isAnonymous = isAnonymous;
		this.comment = comment;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", activity.orderId);
		params.put("type", "order");
		params.put("userid", UserUtil.currentUser.getUserId());
		params.put("content", comment);
		params.put("service", activity.serviceScore);
		params.put("speed", activity.logisticsScore);
		params.put("anonymous", isAnonymous);
		params.put("imgs", activity.uploadedImages);
		String result = CommonUtil.sendSignedPostRequest(Constant.addCommentUrl, params);
		BaseHttpResult httpResult = result == null || "".equals(result) ? null : BaseHttpResult.fromJson(result);
		if (httpResult != null && httpResult.getCode() == 1000) {
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(3, httpResult == null ? "网络异常" : httpResult.getMsg()));
		}
	}
}
