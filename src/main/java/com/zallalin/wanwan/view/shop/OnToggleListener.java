/*
 * Single-method callback reporting a toggle, with a flag telling whether to notify.
 */
package com.zallalin.wanwan.view.shop;

public interface OnToggleListener {
	public void onToggle(boolean notifyChange);
}
