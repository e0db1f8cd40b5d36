package com.zallalin.wanwan.activity.huodong;

import android.view.View;

import com.widget.time.YearPicker;

/** Takes the picked date as the start time and shows it in the time field. */
final class YearConfirmListener implements View.OnClickListener {
    final HuoDongAddActivity activity;
    private final YearPicker picker;

    YearConfirmListener(HuoDongAddActivity activity, YearPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        activity.startTime = picker.getDateTime();
        activity.timeEdit.setText(activity.startTime);
        activity.dialog.dismiss();
    }
}
