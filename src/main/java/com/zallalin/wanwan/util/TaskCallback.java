package com.zallalin.wanwan.util;

/**
 * Gets the outcome of a gift task on the main thread: the mode it was started with and its
 * result (a GiftOrder, or null when the request failed).
 */
public interface TaskCallback {

	void onTaskResult(int mode, Object result);
}
