package com.zallalin.wanwan.activity.castle;

import org.json.JSONObject;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Fetches the user's castle (diamonds "dia" and boxes "boxcount" of the result's info) and hands
 * them to the castle handler as message 0 (arg1 diamonds, arg2 boxes).
 */
final class CastleRefreshThread extends Thread {
	final MyGiftCastleActivity activity;

	CastleRefreshThread(MyGiftCastleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (UserUtil.currentUser == null) {
			return;
		}
		BaseHttpResult result = CastleApi.fetchCastle(UserUtil.currentUser.getId());
		if (result == null || result.getCode() != 1000 || TextUtils.isEmpty(result.getInfo())) {
			return;
		}
		try {
			JSONObject info = new JSONObject(result.getInfo());
			android.os.Handler handler = activity.handler;
			if (handler != null) {
				handler.obtainMessage(0, info.optInt("dia"), info.optInt("boxcount")).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
