/*
 * Keeps one Calendar, set by setValue, that initView spreads over five wheels. Each change of the
 * year or month wheel reruns fixDays, which narrows the day wheel to that month's length and
 * clamps the day into it. Until initView runs, getValue formats the Calendar itself instead of
 * reading wheels.
 */
package com.widget.time;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small working replacement of the date-and-time picker DateTimePicker: setValue() takes the
 * current text ("yyyy-MM-dd HH:mm", anything else means now), initView() puts year, month, day,
 * hour and minute wheels into the dialog's layout, getValue() gives the pick as "yyyy-MM-dd HH:mm".
 */
public class DateTimePicker {
    private final Context context;
    private final View root;
    private final Calendar start = Calendar.getInstance();
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public DateTimePicker(Context context, View root) {
        this.context = context;
        this.root = root;
    }

    public void setValue(String value) {
        if (value == null) {
            return;
        }
        try {
            start.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(value.trim()));
        } catch (ParseException e) {
            // not a date: the wheels start at now
        }
    }

    public void initView() {
        LinearLayout row = Wheels.row(context, root);
        int year = start.get(Calendar.YEAR);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel = Wheels.wheel(row, Math.min(year, thisYear), Math.max(year, thisYear) + 10, year);
        monthWheel = Wheels.wheel(row, 1, 12, start.get(Calendar.MONTH) + 1);
        dayWheel = Wheels.wheel(row, 1, 31, start.get(Calendar.DAY_OF_MONTH));
        hourWheel = Wheels.wheel(row, 0, 23, start.get(Calendar.HOUR_OF_DAY));
        minuteWheel = Wheels.wheel(row, 0, 59, start.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener dayFix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fixDays();
            }
        };
        yearWheel.setOnValueChangedListener(dayFix);
        monthWheel.setOnValueChangedListener(dayFix);
        fixDays();
    }

    /** The picked date and time, "yyyy-MM-dd HH:mm". */
    public String getValue() {
        if (yearWheel == null) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(start.getTime());
        }
        return Wheels.four(yearWheel.getValue()) + "-" + Wheels.two(monthWheel.getValue()) + "-"
                + Wheels.two(dayWheel.getValue()) + " " + Wheels.two(hourWheel.getValue()) + ":"
                + Wheels.two(minuteWheel.getValue());
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, yearWheel.getValue());
        c.set(Calendar.MONTH, monthWheel.getValue() - 1);
        Wheels.set(dayWheel, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), dayWheel.getValue());
    }
}
