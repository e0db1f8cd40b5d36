package com.zallalin.wanwan;

import java.util.HashMap;
import java.util.Map;

import android.app.Application;

/**
 * The application: holds objects that screens hand on to each other under a key.
 */
public class WanwanApplication extends Application {

	private final Map<String, Object> cacheMap = new HashMap<String, Object>();

	public void putCacheObject(String key, Object value) {
		cacheMap.put(key, value);
	}

	public Object getCacheObject(String key) {
		return cacheMap.get(key);
	}

	public void removeCacheObject(String key) {
		cacheMap.remove(key);
	}
}
