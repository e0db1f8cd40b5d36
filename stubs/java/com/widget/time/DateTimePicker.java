package com.widget.time;

/** Small working replacement of the date-and-time picker. */
public class DateTimePicker {
}
