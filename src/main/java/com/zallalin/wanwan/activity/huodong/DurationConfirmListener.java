package com.zallalin.wanwan.activity.huodong;

import android.view.View;

import com.widget.time.DurationPicker;

/** Takes the picked time as the booking deadline and closes the dialog. */
final class DurationConfirmListener implements View.OnClickListener {
    final HuoDongAddActivity activity;
    private final DurationPicker picker;

    DurationConfirmListener(HuoDongAddActivity activity, DurationPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        activity.deadlineEdit.setText(picker.getTime());
        activity.dialog.dismiss();
    }
}
