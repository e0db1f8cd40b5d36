package com.zallalin.wanwan.activity;

import java.util.List;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * 1 a page of signed-up users arrived: the list shows it; a signed-up user sees "waiting", others "sign up now";
 * 2 the signup or group request was sent (arg1: its type); 3 it failed (obj: the message).
 */
final class OrgHandler extends Handler {
	final DynUserOrgActivity activity;

	OrgHandler(DynUserOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<User> users = (List<User>) msg.obj;
			if (users == null) {
				activity.showToast("网络异常");
				break;
			}
			activity.adapter.setUsers(users, msg.arg1 == 1);
			activity.listView.setLoadMoreEnabled(users.size() >= 20);
			if (msg.arg1 == 1 && "".equals(activity.signupStatus)) {
				activity.signupStatus = "-1";
				for (User user : users) {
					if (UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(user.getId())) {
						activity.signupStatus = "0";
					}
				}
				activity.updateSignupButton(activity.signupStatus);
			}
			break;
		case 2:
			// Type 1 signed up (waiting for the organiser), type 2 asked to join the group chat.
			activity.signupStatus = "0";
			activity.updateSignupButton(activity.signupStatus);
			activity.showResultDialog(msg.arg1 == 2);
			break;
		case 3:
			activity.signupButton.setClickable(true);
			activity.showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
