/*
 * Callback that reports which integer index was selected.
 */
package com.zallalin.wanwan.view.home;

public interface OnIndexSelectedListener {
	public void onIndexSelected(int index);
}
