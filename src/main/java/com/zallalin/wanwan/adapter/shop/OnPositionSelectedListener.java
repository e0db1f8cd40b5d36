/*
 * Callback that receives a selected position as an int.
 */
package com.zallalin.wanwan.adapter.shop;

public interface OnPositionSelectedListener {

	public abstract void onPositionSelected(int position);
}
