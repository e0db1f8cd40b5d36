/*
 * Sends the user-config activity's nickname, address, originalName, birthday and signature through
 * updateProfile, retrying up to three times. On the first code 1000 it posts message 100 to the
 * handler and dismisses loading.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.UserUtil;

final class SaveUserConfigThread extends Thread {
	final ZallalinEditUserConfigActivity activity;

	SaveUserConfigThread(final ZallalinEditUserConfigActivity zallalinEditUserConfigActivity) {
		this.activity = zallalinEditUserConfigActivity;
	}

	public final void run() {
		super.run();
		if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
			int i = 0;
			while (i < 3) {
				BaseHttpResult updateProfile = UserUtil.updateProfile(UserUtil.currentUser.getUserId(), this.activity.nickname, this.activity.address, this.activity.originalName, this.activity.birthday, "", this.activity.signature, "", "", "", "");
				// After three failed attempts the loop ends without posting any message.
				if (updateProfile == null || updateProfile.getCode() != 1000) {
					i++;
				} else {
					this.activity.handler.sendEmptyMessage(100);
					this.activity.dismissLoading();
					return;
				}
			}
		}
	}
}
