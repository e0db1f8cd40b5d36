/*
 * Stores and reads string settings in the app-private SharedPreferences file "config". getConfig
 * and getString are plain aliases of loadConfig, and all three return failVal when the key is
 * absent.
 */
package com.zallalin.wanwan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存辅助工具类
 */
public class CacheUtils {
    
    /** 保存配置key-value */
    public static void saveConfig(Context context, String key, String val) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, val);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
    
    /** 加载配置key-value */
    public static String loadConfig(Context context, String key, String failVal) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getString(key, failVal);
    }

    public static String getConfig(Context context, String key, String failVal) {
        return loadConfig(context, key, failVal);
    }

    public static String getString(Context context, String key, String failVal) {
        return loadConfig(context, key, failVal);
    }
}
