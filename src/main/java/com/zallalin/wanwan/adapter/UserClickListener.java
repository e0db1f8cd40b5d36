package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Opens another user's profile; the adapter's context must be an Activity or the cast fails.
 */
final class UserClickListener implements View.OnClickListener {
    final UserZanAdapter adapter;

    UserClickListener(UserZanAdapter userZanAdapter) {
        adapter = userZanAdapter;
    }

    @Override
    public final void onClick(View v) {
        User item = new User();
        item.setId(item.getId());
        item.setName(item.getName());
        UserUtil.openOtherUser((Activity) adapter.context, item);
    }
}
