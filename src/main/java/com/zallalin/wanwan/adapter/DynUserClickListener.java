/*
 * Handles a tap on a DynUserAdapter user: without a current user it shows the login dialog,
 * otherwise it opens MsgMoreActivity for the user captured at construction.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;

final class DynUserClickListener implements View.OnClickListener {
	final DynUserAdapter adapter;

	private final User user;

	DynUserClickListener(DynUserAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		if (UserUtil.currentUser == null)
			LoginRegUtil.showLoginDialog(this.adapter.context, new DynUserLoginCallback(this));
		else {
			Intent i = new Intent(this.adapter.context, MsgMoreActivity.class);
			// The extras come from the user captured at construction, not from the clicked view.
			i.putExtra("fromid", this.user.getId());
			i.putExtra("fromname", this.user.getName());
			i.putExtra("headurl", this.user.getHeadUrl());
			// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when adapter.context is not
			// an Activity context.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.adapter.context.startActivity(i);
		}
	}
}
