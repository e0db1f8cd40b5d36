/*
 * Saves the edited name for the current user in the background and hands the result to
 * NameUpdateResultRunnable on the UI thread.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.UserUtil;

final class UpdateNameThread extends Thread {
	final ZallalinEditNameActivity activity;

	UpdateNameThread(final ZallalinEditNameActivity zallalinEditNameActivity) {
		this.activity = zallalinEditNameActivity;
	}

	public final void run() {
		super.run();
		if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
			BaseHttpResult updateProfile;
			// An empty type sends the name as the second updateProfile argument. Any other type
			// sends it as the seventh, with every other field left empty.
			if (TextUtils.isEmpty(this.activity.type)) {
				updateProfile = UserUtil.updateProfile(UserUtil.currentUser.getUserId(), this.activity.name, "", "", "", "", "", "", "", "", "");
			} else {
				updateProfile = UserUtil.updateProfile(UserUtil.currentUser.getUserId(), "", "", "", "", "", this.activity.name, "", "", "", "");
			}
			this.activity.runOnUiThread(new NameUpdateResultRunnable(this, updateProfile));
		}
	}
}
