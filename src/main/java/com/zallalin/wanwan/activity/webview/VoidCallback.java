/*
 * Callback with no arguments or result; TaskVoidCallback implements it.
 */
package com.zallalin.wanwan.activity.webview;

public interface VoidCallback {
	public void onAction();
}
