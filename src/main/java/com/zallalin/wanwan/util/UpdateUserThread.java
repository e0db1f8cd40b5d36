/*
 * Worker thread that passes the current user's id and the given value to UserUtil.fetchItemDetail.
 * On code 1000 it reloads and stores the current user. It reports message 3 to the picker's
 * handler only when both steps succeed, and 2 otherwise.
 */
package com.zallalin.wanwan.util;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;

/**
 * 用户信息更新线程
 */
final class UpdateUserThread extends Thread {

	final ImagePicker manager;
	private String avatarPath;

	public UpdateUserThread(ImagePicker imagePicker, String avatarPath) {
		manager = imagePicker;
		this.avatarPath = avatarPath;
	}

	@Override
	public final void run() {
		super.run();
		BaseHttpResult result = UserUtil.fetchItemDetail(UserUtil.currentUser.getId(), this.avatarPath);
		if (result != null && result.getCode() == 1000) {
			String cuserId = UserUtil.currentUser.getId();

			User rUser = UserUtil.fetchOtherUser(cuserId, cuserId);
			if (rUser != null && !TextUtils.isEmpty(rUser.getId())) {
				// 刷新当前用户信息
				UserUtil.updateCurrentUser(rUser);
				manager.handler.sendEmptyMessage(3);
			} else {
				// The first request already succeeded here, yet a failed reload still reports
				// message 2.
				manager.handler.sendEmptyMessage(2);
			}
		} else {
			manager.handler.sendEmptyMessage(2);
		}
	}
}
