package com.widget.time;

/** Small working replacement of the time range wheel picker. */
public class TimeRangeWheelPicker {
}
