/*
 * Single-method callback for a host's primary action.
 */
package com.zallalin.wanwan.activity.circle;

public interface PrimaryActionListener {
	public void onPrimaryAction();
}
