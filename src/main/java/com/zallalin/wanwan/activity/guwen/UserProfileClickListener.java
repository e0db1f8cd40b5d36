/*
 * Opens another user's profile for a list entry. It builds a User from the entry's id, name and
 * icon and hands it to UserUtil.openOtherUser.
 */
package com.zallalin.wanwan.activity.guwen;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.GuWen;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class UserProfileClickListener implements View.OnClickListener {
	final GuWenListAdapter adapter;
	private final GuWen guWen;
	
	UserProfileClickListener(GuWenListAdapter adapter, GuWen guWen) {
		this.adapter = adapter;
		this.guWen = guWen;
	}
	
	@Override
	public final void onClick(View view) {
		User user = new User();
		user.setId(guWen.id);
		user.setName(guWen.name);
		user.setHeadUrl(guWen.icon);
		// The cast needs the adapter to have been built with an Activity context, or it throws
		// ClassCastException.
		UserUtil.openOtherUser((Activity) this.adapter.context, user);
	}
}
