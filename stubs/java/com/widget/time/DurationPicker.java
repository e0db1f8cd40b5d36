package com.widget.time;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Small working replacement of the date (and time) picker DurationPicker: wheels for year,
 * month and day, and with hasTime also hour and minute, put into the dialog's layout. Months are
 * zero-based where set (as Calendar's) and one-based in the text it returns:
 * getTime() and getValue() give "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with hasTime. Set to year 0
 * with hasTime (the event form's booking deadline), it picks a duration: only the hour wheel
 * shows, and getTime() gives the number of hours.
 */
public class DurationPicker {
    private final boolean hasTime;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private int startYear = -1;
    private int endYear = -1;
    private boolean hours;

    public DurationPicker(Context context, View root, boolean hasTime) {
        this.hasTime = hasTime;
        LinearLayout row = Wheels.row(context, root);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearWheel = Wheels.wheel(row, year - 100, year + 100, year);
        monthWheel = Wheels.wheel(row, 1, 12, now.get(Calendar.MONTH) + 1);
        dayWheel = Wheels.wheel(row, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        if (hasTime) {
            hourWheel = Wheels.wheel(row, 0, 23, now.get(Calendar.HOUR_OF_DAY));
            minuteWheel = Wheels.wheel(row, 0, 59, now.get(Calendar.MINUTE));
        } else {
            hourWheel = null;
            minuteWheel = null;
        }
        NumberPicker.OnValueChangeListener dayFix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fixDays();
            }
        };
        yearWheel.setOnValueChangedListener(dayFix);
        monthWheel.setOnValueChangedListener(dayFix);
    }

    public void setStartYear(int year) {
        startYear = year;
        Wheels.set(yearWheel, year, Math.max(year, yearWheel.getMaxValue()), yearWheel.getValue());
    }

    public void setEndYear(int year) {
        endYear = year;
        Wheels.set(yearWheel, Math.min(year, yearWheel.getMinValue()), year, yearWheel.getValue());
    }

    /** Shows year, month (zero-based), day, hour and minute. */
    public void setTime(int year, int month, int day, int hour, int minute) {
        int min = startYear >= 0 ? startYear : Math.min(year, yearWheel.getMinValue());
        int max = endYear >= 0 ? endYear : Math.max(year, yearWheel.getMaxValue());
        Wheels.set(yearWheel, min, max, year);
        Wheels.set(monthWheel, 1, 12, month + 1);
        fixDays();
        Wheels.set(dayWheel, 1, dayWheel.getMaxValue(), day);
        if (hasTime) {
            Wheels.set(hourWheel, 0, 23, hour);
            Wheels.set(minuteWheel, 0, 59, minute);
        }
        hours = hasTime && year == 0;
        if (hours) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }
    }

    public void initDate(int year, int month, int day, int hour, int minute) {
        setTime(year, month, day, hour, minute);
    }

    public void initPicker(int year, int month, int day, int hour, int minute) {
        setTime(year, month, day, hour, minute);
    }

    /** The picked date, "yyyy-MM-dd", with hasTime "yyyy-MM-dd HH:mm"; or the hours of a duration. */
    public String getTime() {
        if (hours) {
            return String.valueOf(hourWheel.getValue());
        }
        String date = Wheels.four(yearWheel.getValue()) + "-" + Wheels.two(monthWheel.getValue()) + "-"
                + Wheels.two(dayWheel.getValue());
        if (!hasTime) {
            return date;
        }
        return date + " " + Wheels.two(hourWheel.getValue()) + ":" + Wheels.two(minuteWheel.getValue());
    }

    public String getValue() {
        return getTime();
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, Math.max(1, yearWheel.getValue()));
        c.set(Calendar.MONTH, monthWheel.getValue() - 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Wheels.set(dayWheel, 1, days, dayWheel.getValue());
    }
}
