/*
 * Callback fired when a spacer row of the search list is clicked.
 */
package com.zallalin.wanwan.adapter.search;

public interface OnHeaderClickListener {
	void onHeaderClick();
}
