/*
 * Click handler that turns a row's current action state into a requested action for the adapter's
 * UserActionListener.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.view.View;

import com.zallalin.wanwan.bean.User;

final class InviteUserClickListener implements View.OnClickListener {
    final InviteUserAdapter adapter;
    private final User user;
    private final String action;

    InviteUserClickListener(InviteUserAdapter adapter, String action, User user) {
        this.adapter = adapter;
        this.action = action;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        // State "1" and a missing listener both make the click a no-op.
        if ("1".equals(this.action) || this.adapter.listener == null) {
            return;
        }

        // State "0" requests "2"; any other state, including null, requests "0".
        if ("0".equals(this.action)) {
            this.adapter.listener.onUserAction(this.user, "2");
        } else {
            this.adapter.listener.onUserAction(this.user, "0");
        }
    }
}
