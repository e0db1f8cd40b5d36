package com.hyphenate.util;

/** Small working replacement of Hyphenate's DateUtils. */
public class DateUtils {
}
