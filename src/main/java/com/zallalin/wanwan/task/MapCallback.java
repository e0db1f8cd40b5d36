/*
 * Declares what MapLoadTask calls: onStart before loading, then onMapLoaded with the task's index
 * and the map.
 */
package com.zallalin.wanwan.task;

import java.util.Map;

public interface MapCallback {
	public void onMapLoaded(int index, Map<String, Object> map);
	public void onStart();
}
