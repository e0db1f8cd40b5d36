/*
 * Confirms the choice in the profile editor's date dialog: on click it cancels the dialog and
 * copies the picker's value into the birthday field as text.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

import com.widget.time.DurationPicker;

/**
 * 确定选择日期监听器
 */
final class DatePickConfirmListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final DurationPicker picker;
    final DynEditUserActivity activity;

    DatePickConfirmListener(DynEditUserActivity activity, AlertDialog popDialog, DurationPicker durationPicker) {
        this.activity = activity;
        this.dialog = popDialog;
        this.picker = durationPicker;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        this.activity.birthdayEditText.setText(this.picker.getValue());
    }
}
