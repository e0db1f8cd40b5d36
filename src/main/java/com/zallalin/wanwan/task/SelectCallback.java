package com.zallalin.wanwan.task;

import com.zallalin.wanwan.bean.User;

import java.util.List;

/**
 * Gets the users loaded by UserListTask, with the task's index (1 = first page).
 */
public interface SelectCallback {
	void onUsersLoaded(int index, List<User> users);
}
