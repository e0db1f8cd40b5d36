package com.widget.time;

/** Small working replacement of the year picker. */
public class YearPicker {
}
