/*
 * Opens another user's profile from a UserZanAdapter row. It passes a fresh User carrying only the
 * id and name copied from the bound user.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class UserClickListener implements View.OnClickListener {
    final UserZanAdapter adapter;
    private final User user;

    UserClickListener(UserZanAdapter userZanAdapter, User user) {
        adapter = userZanAdapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        User item = new User();
        item.setId(user.getId());
        item.setName(user.getName());
        // The cast requires the adapter's context to be an Activity.
        UserUtil.openOtherUser((Activity) adapter.context, item);
    }
}
