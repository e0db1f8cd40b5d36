/*
 * Reads and writes two string preferences through SharedPreferUtil, each in its own preferences
 * file under its own key. One is the user's search history and the other is the app version last
 * seen online. A missing search history reads as an empty string, and a missing online version
 * reads as "0".
 */
package com.zallalin.wanwan.util;

import android.content.Context;

public class SharedPreferMgr {

    public static String getSearchHistory(Context mContext) {
        String flag = SharedPreferUtil.getString(mContext, "user_search_history_obj",
                "key_user_search_history_obj", "");
        return flag;
    }

    public static void saveSearchHistory(Context context, String value) {
        SharedPreferUtil.putString(context, "user_search_history_obj",
                "key_user_search_history_obj", value);
    }

    public static String getAppVersionOnline(Context context) {
        String flag = SharedPreferUtil.getString(context, "app_version_online",
                "key_app_version_online", "0");
        return flag;
    }

    public static void saveAppVersionOnline(Context context, String value) {
        SharedPreferUtil.putString(context, "app_version_online",
                "key_app_version_online", value);
    }

}
