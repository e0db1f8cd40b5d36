package com.zallalin.wanwan.task;

/**
 * Listener of LoadPageTask: onStart before the load, onMapLoaded with the task's index and the
 * loaded page after it.
 */
public interface LoadPageListener extends MapCallback {
}
