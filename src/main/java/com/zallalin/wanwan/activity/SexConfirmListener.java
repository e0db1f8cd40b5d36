/*
 * Confirms the gender choice, treating the unset value -1 as 0 and keeping 0 or 1 as chosen, then
 * hands over to confirmGender.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * 确定选择性别监听器
 */
final class SexConfirmListener implements View.OnClickListener {
    final DynEditUserActivity activity;

    SexConfirmListener(DynEditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.genderValue = this.activity.genderValue == -1 ? 0 : this.activity.genderValue;
        DynEditUserActivity.confirmGender(this.activity);
    }
}
