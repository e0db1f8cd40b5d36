package com.zallalin.wanwan.activity;

/**
 * Disarms the second back press so it can be posted or scheduled as a Runnable.
 */
final class HomeTabRefreshRunnable implements Runnable {
    final HomeTabActivity homeTabActivity;

    HomeTabRefreshRunnable(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void run() {
        HomeTabActivity.resetBackPress(homeTabActivity);
    }
}
