/*
 * Deletes a feed item on the server by its id and reports the outcome to the item layout's
 * handler.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class DeleteDynRunnable implements Runnable {

	private final Dyn dyn;
	final WanQuanItemLayout layout;

	DeleteDynRunnable(final WanQuanItemLayout layout, final Dyn dyn) {
		this.layout = layout;
		this.dyn = dyn;
	}

	@Override
	public final void run() {
		final String url = Constant.deleteDynUrl;
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", dyn.getId());
		final String value = CommonUtil.sendSignedPostRequest(url, params);
		final BaseHttpResult result = BaseHttpResult.fromJson(value);
		// Code 1000 sends message 3 with the item, which WanQuanHandler passes to
		// itemActionListener.onDynSelected; any other code sends 4, shown as a delete-failed
		// toast.
		if (1000 == result.getCode()) {
			layout.handler.sendMessage(layout.handler.obtainMessage(3, dyn));

		} else {
			layout.handler.sendEmptyMessage(4);
		}
	}

}
