/*
 * Single callback with no arguments, which implementers receive when one action fires.
 */
package com.zallalin.wanwan.adapter.home;

public interface OnActionListener {

	public void onAction();

}
