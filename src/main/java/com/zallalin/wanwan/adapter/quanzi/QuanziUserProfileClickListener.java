/*
 * Click handler that opens one user's profile with UserUtil.openOtherUser; the adapter's context
 * must be a FragmentActivity, and the user is the one bound when getView last set this listener.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class QuanziUserProfileClickListener implements View.OnClickListener {
    final QuanziUserAdapter adapter;
    private final User user;

    QuanziUserProfileClickListener(QuanziUserAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        UserUtil.openOtherUser((FragmentActivity) adapter.context, this.user);
    }
}
