/*
 * Callback that reports a new count value together with an integer type tag.
 */
package com.zallalin.wanwan.view.home;

public interface OnCountChangeListener {
	public void onCountChanged(int type, int count);
}
