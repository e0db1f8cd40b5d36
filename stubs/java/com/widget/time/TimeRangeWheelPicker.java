package com.widget.time;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Small working replacement of the booking time picker TimeRangeWheelPicker: a wheel over the
 * given days and hour and minute wheels in the dialog's layout; getStartTime() gives the picked
 * day and getEndTime() the time ("HH:mm"), as the booking screen's confirm listener reads them.
 */
public class TimeRangeWheelPicker {
    private final List<String> days;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    public TimeRangeWheelPicker(Context context, View root, List<String> days) {
        this.days = days;
        LinearLayout row = Wheels.row(context, root);
        day = Wheels.wheel(row, 0, days.size() - 1, 0);
        day.setDisplayedValues(days.toArray(new String[0]));
        hour = Wheels.wheel(row, 0, 23, 20);
        minute = Wheels.wheel(row, 0, 59, 0);
    }

    public String getStartTime() {
        return days.get(day.getValue());
    }

    public String getEndTime() {
        return Wheels.two(hour.getValue()) + ":" + Wheels.two(minute.getValue());
    }
}
