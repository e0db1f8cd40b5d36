/*
 * Callback that receives the title of a clicked text row.
 */
package com.zallalin.wanwan.adapter.search;

public interface OnTextClickListener {
	void onTextClick(String text);
}
