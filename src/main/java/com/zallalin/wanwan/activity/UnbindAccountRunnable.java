package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Removes one binding of the signed-in user: the account of that type is bound to an empty open
 * id (Constant.BIND_ACCOUNT_URL). Reports to the handler: 1 done, 2 failed with the message in obj.
 */
final class UnbindAccountRunnable implements Runnable {

	final ZallalinEditAccountActivity activity;
	private final String type;
	private final String value;

	UnbindAccountRunnable(ZallalinEditAccountActivity activity, String type, String value) {
		this.activity = activity;
		this.type = type;
		this.value = value;
	}

	@Override
	public final void run() {
		BaseHttpResult result = RegistApi.bindAccount(UserUtil.currentUser.getUserId(), type, "", value, "", "");
		if (result != null && result.getCode() == 1000) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, "解绑成功"));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, result == null ? "网络异常" : result.getMsg()));
		}
	}
}
