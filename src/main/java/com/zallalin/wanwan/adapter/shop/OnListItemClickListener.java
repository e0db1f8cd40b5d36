/*
 * Receives the position of a tapped row in a list layout.
 */
package com.zallalin.wanwan.adapter.shop;

public interface OnListItemClickListener {

	void onItemClick(int position);
}
