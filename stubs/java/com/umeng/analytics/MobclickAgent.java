package com.umeng.analytics;

/** Stand-in of Umeng analytics: records nothing. */
public class MobclickAgent {
}
