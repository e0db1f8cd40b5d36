package com.widget.time;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small working replacement of the booking picker DateHourPicker: a day (today and the next 30),
 * a start hour and a number of hours, in the dialog's layout. getStartTime() gives
 * "yyyy-MM-dd HH:00", getHours() the number of hours as text.
 */
public class DateHourPicker {
    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    private final NumberPicker hoursWheel;
    private final String[] days = new String[31];

    public DateHourPicker(Context context, View root) {
        LinearLayout row = Wheels.row(context, root);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < days.length; i++) {
            days[i] = format.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayWheel = Wheels.wheel(row, 0, days.length - 1, 0);
        dayWheel.setDisplayedValues(days);
        hourWheel = Wheels.wheel(row, 0, 23, 20);
        hoursWheel = Wheels.wheel(row, 1, 12, 1);
    }

    public String getStartTime() {
        return days[dayWheel.getValue()] + " " + Wheels.two(hourWheel.getValue()) + ":00";
    }

    public String getHours() {
        return String.valueOf(hoursWheel.getValue());
    }
}
