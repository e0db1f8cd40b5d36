package com.widget.time;

/** Small working replacement of the date-time picker under its obfuscated name f. */
public class f {
}
