/*
 * Sends a phone-binding request for the current user with the given code and open id, then reports
 * to the edit-mobile activity's handler. It posts message 2 on success, or message 1 carrying the
 * server text otherwise.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class BindPhoneRunnable implements Runnable {
	private final String code;
	final ZallalinEditMobileActivity activity;
	private final String openId;

	BindPhoneRunnable(final ZallalinEditMobileActivity zallalinEditMobileActivity, String code, String openId) {
		this.activity = zallalinEditMobileActivity;
		this.code = code;
		this.openId = openId;
	}

	public final void run() {
		String url = Constant.bindMobileUrl;
		Map hashMap = new HashMap();
		hashMap.put("userid", UserUtil.currentUser.getUserId());
		hashMap.put("type", Integer.valueOf(0));
		hashMap.put("replace", Integer.valueOf(1));
		hashMap.put("code", code);
		hashMap.put("openid", openId);
		BaseHttpResult result = BaseHttpResult.parse(CommonUtil.httpPost(url, hashMap));
		// 1000 is the success code checked across these files. The open id is stored on the
		// current user only after success, so a failed request leaves the local user unchanged.
		if (result.getCode() == 1000) {
			this.activity.handler.sendEmptyMessage(2);
			UserUtil.currentUser.setOpenId(openId);
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, result.getMsg()));
	}
}
