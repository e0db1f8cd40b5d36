/*
 * Callback that receives the position of the clicked item as an int.
 */
package com.zallalin.wanwan.adapter.home;

public interface OnPositionClickListener {

	public void onPositionClick(int position);
}
