/*
 * Reads the activity's dialog only when tapped, so it closes whichever dialog the activity holds
 * at that moment. If the dialog is null, the tap does nothing.
 */
package com.zallalin.wanwan.activity.huodong;

import android.view.View;

/** Closes the picker dialog without taking its value. */
final class TimeCancelListener implements View.OnClickListener {
    final HuoDongAddActivity activity;

    TimeCancelListener(HuoDongAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
