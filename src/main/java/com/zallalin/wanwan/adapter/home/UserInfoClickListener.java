/*
 * Opens another user's profile through UserUtil.openOtherUser. It builds a new User from the head
 * URL, id and name captured when the listener was created.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class UserInfoClickListener implements OnClickListener {

	private final String headUrl;
	private final String id;
	private final String name;

	final InterestCircleAdapter adapter;

	UserInfoClickListener(InterestCircleAdapter adapter, String headUrl,
			String id, String name) {
		this.adapter = adapter;
		this.headUrl = headUrl;
		this.id = id;
		this.name = name;
	}

	@Override
	public final void onClick(View v) {
		User user = new User();
		user.setHeadUrl(headUrl);
		user.setId(id);
		user.setName(name);
		// The adapter's context is cast to Activity, so the adapter must hold an Activity for this
		// click to work.
		UserUtil.openOtherUser((Activity) adapter.context, user);
	}
	
}
