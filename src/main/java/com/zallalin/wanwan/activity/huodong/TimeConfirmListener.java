package com.zallalin.wanwan.activity.huodong;

import android.view.View;

import com.widget.time.DateTimePicker;

/** Takes the picked value into the play type field (the picker was seeded from it) and closes the dialog. */
final class TimeConfirmListener implements View.OnClickListener {
    final HuoDongAddActivity activity;
    private final DateTimePicker picker;

    TimeConfirmListener(HuoDongAddActivity activity, DateTimePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        activity.categoryEdit.setText(picker.getValue());
        activity.dialog.dismiss();
    }
}
