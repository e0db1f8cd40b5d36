/*
 * Sends any click on the view it is attached to into HuoDongAddCheckingActivity's onBackPressed,
 * so that view acts like the system back key.
 */
package com.zallalin.wanwan.activity.huodong;

import android.view.View;

final class CheckingBackClickListener implements View.OnClickListener {
    final HuoDongAddCheckingActivity activity;

    CheckingBackClickListener(HuoDongAddCheckingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
