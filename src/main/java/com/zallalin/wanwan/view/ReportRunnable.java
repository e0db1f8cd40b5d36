/*
 * Reports a feed item to the server, sending its id, its author's id, an empty theme name and the
 * device MAC address.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class ReportRunnable implements Runnable {

	private final Dyn dyn;
	final WanQuanItemLayout layout;

	ReportRunnable(final WanQuanItemLayout layout, final Dyn dyn) {
		this.layout = layout;
		this.dyn = dyn;
	}

	@Override
	public final void run() {
		final String url = Constant.reportUrl;
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("rid", dyn.getId());
		// The item must have a user, or this line throws.
		params.put("buserid", dyn.getUser().getId());
		params.put("tname", "");
		params.put("mac", CommonUtil.getMacAddress(layout.context));
		final String value = CommonUtil.sendSignedPostRequest(url, params);
		final BaseHttpResult result = BaseHttpResult.fromJson(value);
		// Code 1000 sends message 1, shown as a report-success toast; any other code sends 7,
		// whose server message is shown as a toast as is.
		if (1000 == result.getCode()) {
			layout.handler.sendEmptyMessage(1);

		} else {
			final String message = result.getMsg();
			layout.handler.sendMessage(layout.handler.obtainMessage(7, message));
		}
	}

}
