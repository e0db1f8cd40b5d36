/*
 * Starts WeChat authorization and then exchanges the returned code for tokens. login checks that
 * the WeChat app is installed, registers the app id and sends an auth request tagged with a
 * transaction string. fetchAccessToken takes the authorization code and runs a WechatTokenTask.
 * That task reports to the callback set by setCallback and reads this helper's activity for its
 * waiting dialog.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.widget.Toast;

import com.zallalin.wanwan.common.Constant;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WechatLoginHelper {
	public static String hongbaoLoginPrefix = "wechatlogin_hongbao";
	public static String bindLoginPrefix = "wechatlogin_bingaccount";
	Activity activity;
	private int loginType;
	private WechatTokenTask loginTask;
	WechatLoginCallback callback;

	public WechatLoginHelper(Activity hostActivity) {
		activity = hostActivity;
		// This is the only assignment of loginType, so login always takes the bind-prefix branch.
		loginType = 2;
	}

	public final void login() {
		if (!CommonUtil.isPackageInstalled(
				activity.getApplicationContext(), "com.tencent.mm")) {
			// Without the app installed, only a toast is shown and no request is sent.
			Toast.makeText(activity, "\u4F60\u8FD8\u6CA1\u6709\u5B89\u88C5\u5FAE\u4FE1", Toast.LENGTH_SHORT).show();
		} else {
			IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, Constant.wechatAppId, false);
			iwxapi.registerApp(Constant.wechatAppId);
			String eventId = "";
			if (loginType == 1) {
				eventId = new StringBuilder(String.valueOf(hongbaoLoginPrefix)).append(System.currentTimeMillis()).toString();
				hongbaoLoginPrefix = eventId;
			} else if (loginType == 2) {
				// The static prefix is overwritten with the full value, so the timestamps
				// accumulate: after logins at times t1 and t2 it reads the original prefix
				// followed by t1 and t2.
				eventId = new StringBuilder(String.valueOf(bindLoginPrefix)).append(System.currentTimeMillis()).toString();
				bindLoginPrefix = eventId;
			}
			SendAuth.Req req = new SendAuth.Req();
			req.transaction = eventId;
			req.scope = "snsapi_userinfo";
			req.state = "zallalin";
			iwxapi.sendReq(req);
		}
	}

	public final void setCallback(WechatLoginCallback wechatLoginCallback) {
		callback = wechatLoginCallback;
	}

	/**
	 * Each call creates a fresh task, since an AsyncTask can be executed only once.
	 */
	public final void fetchAccessToken(String code) {
		loginTask = new WechatTokenTask(this);
		loginTask.execute(new String[] { code });
	}
}
