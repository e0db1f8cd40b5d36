/*
 * Click handler that cancels the activity's address dialog and leaves the city, county and area
 * field unchanged.
 */
package com.zallalin.wanwan.activity.guwen;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final DaRenCheckActivity activity;

    CancelDialogClickListener(DaRenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.addressDialog.cancel();
    }
}
