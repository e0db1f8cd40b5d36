package com.umeng.analytics;

/** Stand-in of Umeng's AnalyticsConfig: records nothing. */
public class AnalyticsConfig {
    public static void enableEncrypt(boolean encrypt) {
    }
}
