package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.User;

/**
 * Actions on the rows of DynUserSelAdapter: open a user's profile, or toggle whether the user is
 * chosen.
 */
public interface DynUserSelListener {
	void loadOtherUserInfo(User user);

	void changeUserChecked(User user);
}
