/*
 * Runnable that starts DynEditUserActivity from HomeTabActivity with extra_from_type set to
 * "mobile"; HomeTabActivity stays open beneath it.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

final class OpenEditUserRunnable implements Runnable {
    final HomeTabActivity homeTabActivity;

    OpenEditUserRunnable(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(homeTabActivity, DynEditUserActivity.class);
        intent.putExtra("extra_from_type", "mobile");
        homeTabActivity.startActivity(intent);
    }
}
