/*
 * Opens the profile of the user bound to a row when that row is clicked. The adapter's context is
 * cast to FragmentActivity, which the adapter's constructor already requires.
 */
package com.zallalin.wanwan.adapter.search;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class UserClickListener implements View.OnClickListener {
	final MainSearchAdapter adapter;
    private final User user;

    UserClickListener(MainSearchAdapter adapter, User user) {
    	this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        UserUtil.openOtherUser((FragmentActivity) adapter.context, user);
    }
}
