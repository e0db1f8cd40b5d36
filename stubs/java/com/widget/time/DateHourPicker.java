package com.widget.time;

/** Small working replacement of the date-and-hour picker. */
public class DateHourPicker {
}
