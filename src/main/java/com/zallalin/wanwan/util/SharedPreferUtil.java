/*
 * Static helpers that open the named SharedPreferences file in private mode on every call, so no
 * state is kept here.
 */
package com.zallalin.wanwan.util;

import android.content.Context;

/**
 * Reads and writes one string of a named preferences file.
 */
final class SharedPreferUtil {

	static String getString(Context context, String fileName, String key, String defaultValue) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	static void putString(Context context, String fileName, String key, String value) {
		// commit() writes before returning, and its success result is ignored.
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
