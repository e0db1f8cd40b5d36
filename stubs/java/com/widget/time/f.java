package com.widget.time;

import android.content.Context;
import android.view.View;

/**
 * Small working replacement of the date-time picker under its obfuscated name f: a DurationPicker
 * whose a(int) sets the first year, b(int) the last year and a(year, month, day, hour, minute)
 * what it shows.
 */
public class f extends DurationPicker {
    public f(Context context, View root, boolean hasTime) {
        super(context, root, hasTime);
    }

    public void a(int startYear) {
        setStartYear(startYear);
    }

    public void b(int endYear) {
        setEndYear(endYear);
    }

    public void a(int year, int month, int day, int hour, int minute) {
        setTime(year, month, day, hour, minute);
    }
}
