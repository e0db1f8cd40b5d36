/*
 * Receives the keypad's digit presses and wide-button presses.
 */
package com.beldedor.wanwan.shanghu.view;

public interface VerifyKeyListener {
	public void onInput(String number);
	public void onDelete();
}
