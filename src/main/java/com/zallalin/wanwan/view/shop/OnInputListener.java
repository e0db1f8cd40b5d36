/*
 * Single-method callback that hands the entered text to its implementer.
 */
package com.zallalin.wanwan.view.shop;

public interface OnInputListener {
	public void onInput(String inputText);
}
