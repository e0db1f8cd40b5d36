package com.widget.time;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Helper of the small working replacements of the com.widget.time pickers: it puts a row of
 * number wheels (android.widget.NumberPicker) into the picker dialog's own layout.
 */
final class Wheels {
    private Wheels() {
    }

    /** A row for the wheels, appended to the dialog layout inside root (a window's decor view). */
    static LinearLayout row(Context context, View root) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup parent = null;
        if (root != null) {
            View content = root.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                ViewGroup frame = (ViewGroup) content;
                parent = frame.getChildCount() > 0 && frame.getChildAt(0) instanceof ViewGroup
                        ? (ViewGroup) frame.getChildAt(0) : frame;
            } else if (root instanceof ViewGroup) {
                parent = (ViewGroup) root;
            }
        }
        if (parent != null) {
            parent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return row;
    }

    /** A wheel from min to max showing value, added to row. */
    static NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(row.getContext());
        set(picker, min, max, value);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Sets the range and value (the value kept inside the range). */
    static void set(NumberPicker picker, int min, int max, int value) {
        if (max < min) {
            max = min;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    static String four(int value) {
        String s = String.valueOf(value);
        while (s.length() < 4) {
            s = "0" + s;
        }
        return s;
    }
}
