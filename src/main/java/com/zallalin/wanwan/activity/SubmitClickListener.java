/*
 * Click listener whose only job is to start DynEditUserActivity.submitProfile for the owning
 * activity.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * 提交点击监听器
 */
final class SubmitClickListener implements View.OnClickListener {
    final DynEditUserActivity activity;

    SubmitClickListener(DynEditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DynEditUserActivity.submitProfile(this.activity);
    }
}
