/*
 * Single-method callback with no data, signalling that something has finished.
 */
package com.zallalin.wanwan.view.shop;

public interface OnFinishListener {
	public void onFinish();
}
