package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * Closes the dialog if it is showing, clears it, then exits the app.
 */
final class PopupDismissClickListener implements View.OnClickListener {
    final HomeTabActivity homeTabActivity;

    PopupDismissClickListener(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (homeTabActivity.alertDialog != null && homeTabActivity.alertDialog.isShowing()) {
            homeTabActivity.alertDialog.dismiss();
        }
        HomeTabActivity.clearAlertDialog(homeTabActivity);

        homeTabActivity.exitApp();
    }
}
