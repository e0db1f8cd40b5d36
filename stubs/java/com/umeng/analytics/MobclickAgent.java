/*
 * All three methods are empty and ignore their arguments.
 */
package com.umeng.analytics;

import android.content.Context;

/** Stand-in of Umeng analytics: records nothing. */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
