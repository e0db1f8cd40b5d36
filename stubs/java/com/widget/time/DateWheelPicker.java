package com.widget.time;

/** Small working replacement of the date wheel picker. */
public class DateWheelPicker {
}
