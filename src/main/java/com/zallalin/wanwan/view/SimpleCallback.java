/*
 * Callback interface with one action that takes no arguments and returns nothing.
 */
package com.zallalin.wanwan.view;

public interface SimpleCallback {

	/**
	 * 执行操作
	 */
	void onAction();

}
