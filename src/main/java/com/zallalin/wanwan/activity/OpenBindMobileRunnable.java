/*
 * Runnable that starts the binding screen from HomeTabActivity; it does not finish
 * HomeTabActivity, which stays in the back stack beneath the new screen.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

/**
 * Opens ZallalinBindMobileActivity in bind-only mode, marked as having already edited the user.
 */
final class OpenBindMobileRunnable implements Runnable {
    final HomeTabActivity homeTabActivity;

    OpenBindMobileRunnable(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void run() {
    	  Intent intent = new Intent(homeTabActivity, ZallalinBindMobileActivity.class);
          intent.putExtra("extra_only_bind_mobile", true);
          intent.putExtra("extra_has_edit_user", true);
          homeTabActivity.startActivity(intent);
    }
}
