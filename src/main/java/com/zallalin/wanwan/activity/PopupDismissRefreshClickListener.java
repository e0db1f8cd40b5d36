package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * Closes the dialog if it is showing, clears it, then opens the developer settings.
 */
final class PopupDismissRefreshClickListener implements View.OnClickListener {
    final HomeTabActivity homeTabActivity;

    PopupDismissRefreshClickListener(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (homeTabActivity.alertDialog != null && homeTabActivity.alertDialog.isShowing()) {
            homeTabActivity.alertDialog.dismiss();
        }
        HomeTabActivity.clearAlertDialog(homeTabActivity);

        HomeTabActivity.openDevelopmentSettings(homeTabActivity);
    }
}
