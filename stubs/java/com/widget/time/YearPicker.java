package com.widget.time;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Small working replacement of the date picker YearPicker: year, month and day wheels in the
 * dialog's layout, starting at the year set; getDateTime() gives "yyyy-MM-dd".
 */
public class YearPicker {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public YearPicker(Context context, View root) {
        LinearLayout row = Wheels.row(context, root);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearWheel = Wheels.wheel(row, year, year + 10, year);
        monthWheel = Wheels.wheel(row, 1, 12, now.get(Calendar.MONTH) + 1);
        dayWheel = Wheels.wheel(row, 1, 31, now.get(Calendar.DAY_OF_MONTH));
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

    /** The first year offered (the wheel spans ten years from it) and the one shown. */
    public void setYear(int year) {
        Wheels.set(yearWheel, year, year + 10, year);
        fixDays();
    }

    /** The picked date, "yyyy-MM-dd". */
    public String getDateTime() {
        return Wheels.four(yearWheel.getValue()) + "-" + Wheels.two(monthWheel.getValue()) + "-"
                + Wheels.two(dayWheel.getValue());
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, yearWheel.getValue());
        c.set(Calendar.MONTH, monthWheel.getValue() - 1);
        Wheels.set(dayWheel, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), dayWheel.getValue());
    }
}
