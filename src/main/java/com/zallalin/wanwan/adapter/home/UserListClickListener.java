/*
 * Opens the profile of the user at the row's bound position. It looks the user up in the adapter's
 * list at click time and passes that user to UserUtil.openOtherUser.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class UserListClickListener implements OnClickListener {

	private final int position;

	final UserListAdapter adapter;

	UserListClickListener(UserListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		User user = adapter.getUser(position);
		UserUtil.openOtherUser(adapter.activity, user);
	}
}
