package com.widget.time;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Small working replacement of the time range picker TimeRangeWheelPicker: start and end hour
 * and minute wheels in the dialog's layout; getStartTime() and getEndTime() give "HH:mm".
 */
public class TimeRangeWheelPicker {
    private final NumberPicker startHour;
    private final NumberPicker startMinute;
    private final NumberPicker endHour;
    private final NumberPicker endMinute;

    public TimeRangeWheelPicker(Context context, View root) {
        LinearLayout row = Wheels.row(context, root);
        startHour = Wheels.wheel(row, 0, 23, 20);
        startMinute = Wheels.wheel(row, 0, 59, 0);
        endHour = Wheels.wheel(row, 0, 23, 23);
        endMinute = Wheels.wheel(row, 0, 59, 0);
    }

    public String getStartTime() {
        return Wheels.two(startHour.getValue()) + ":" + Wheels.two(startMinute.getValue());
    }

    public String getEndTime() {
        return Wheels.two(endHour.getValue()) + ":" + Wheels.two(endMinute.getValue());
    }
}
