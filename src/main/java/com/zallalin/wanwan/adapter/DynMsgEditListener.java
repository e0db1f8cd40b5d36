package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.User;

/**
 * Told when a user is removed from the recipients shown by DynMsgEditAdapter.
 */
public interface DynMsgEditListener {
	void deleteUser(User user);
}
