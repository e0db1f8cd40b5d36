package com.widget.time;

/** Small working replacement of the duration picker. */
public class DurationPicker {
}
