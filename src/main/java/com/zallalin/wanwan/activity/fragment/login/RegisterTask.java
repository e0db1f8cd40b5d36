/*
 * Runs the registration call off the main thread and acts on the returned User on the UI thread.
 * The params must hold at least four strings: phone, password, code and channel. Phone and
 * password are kept in fields so the UI-thread step can save them. The fragment's registering flag
 * is set in onPreExecute and cleared in onPostExecute, marking a request in flight.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.activity.DynEditUserActivity;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Registers with phone, password, code and channel (in that order), then saves the account and
 * opens profile editing.
 */
final class RegisterTask extends AsyncTask<String, Void, User> {
	final RegistPageFragment fragment;
	private String phone;
	private String password;

	RegisterTask(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.registering = true;
	}

	@Override
	protected User doInBackground(String... params) {
		phone = params[0];
		password = params[1];
		return RegistApi.register(phone, password, params[2], params[3], fragment.deviceModel,
				fragment.deviceId, "");
	}

	@Override
	protected void onPostExecute(User user) {
		super.onPostExecute(user);
		fragment.registering = false;
		if (isCancelled()) {
			return;
		}
		// A null User means no usable response, so only the network tip is shown.
		if (user == null) {
			fragment.showTip("网络异常", true);
		} else if ("1000".equals(user.getCode()) || "1002".equals(user.getCode())) {
			UserUtil.currentUser = user;
			UserUtil.saveCredentials(fragment.activity, phone, password, "1");
			Intent intent = new Intent(fragment.activity, DynEditUserActivity.class);
			intent.putExtra("extra_from_type", "mobile");
			fragment.activity.startActivityForResult(intent, 100);
		} else {
			fragment.showTip(user.getMessage(), true);
		}
	}
}
