/*
 * Click handler for one adviser row that opens the given user's profile through
 * UserUtil.openOtherUser. The adapter's context must be a FragmentActivity, or the cast fails.
 */
package com.zallalin.wanwan.adapter.shop;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class AdviserClickListener implements View.OnClickListener {

	AdviserClickListener(AdviserAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		UserUtil.openOtherUser((FragmentActivity) adapter.context, user);
	}

	final AdviserAdapter adapter;

	final private User user;
}
