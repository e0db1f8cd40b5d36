/*
 * Callback for a tab selection; it receives the index of the chosen tab.
 */
package com.zallalin.wanwan.adapter.home;

public interface OnTabSelectListener {
	public void onTabSelected(int position);
}
