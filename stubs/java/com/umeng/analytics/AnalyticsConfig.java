package com.umeng.analytics;

/** Stand-in of Umeng's AnalyticsConfig: records nothing. */
public class AnalyticsConfig {
}
