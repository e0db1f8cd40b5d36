package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.bean.Account;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the login account and its bindings (UserUtil.requestAccount) for the signed-in user and
 * shows them. The byte argument only selects this constructor.
 */
final class LoadAccountTask extends AsyncTask {

	final ZallalinEditAccountActivity activity;

	LoadAccountTask(ZallalinEditAccountActivity activity, byte unused) {
		this.activity = activity;
	}

	final void cancel() {
		cancel(true);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (UserUtil.currentUser == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userid", UserUtil.currentUser.getUserId());
		// The user check answers the account: its login type and the bound accounts.
		return UserUtil.requestAccount(Constant.checkUserUrl, map);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			activity.showToast("网络异常");
			return;
		}
		activity.account = (Account) result;
		activity.showAccount();
	}
}
