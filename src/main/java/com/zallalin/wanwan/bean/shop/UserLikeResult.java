package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;

import java.util.List;

/**
 * The users who like a shop and their count, on top of code and msg.
 */
public class UserLikeResult extends BaseHttpResult {

	private String userCount;
	private List<User> users;

	public final void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public final String getLikeCount() {
		return userCount;
	}

	public final void setUsers(List<User> users) {
		this.users = users;
	}

	public final List<User> getUsers() {
		return users;
	}
}
