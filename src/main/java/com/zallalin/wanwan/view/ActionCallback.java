package com.zallalin.wanwan.view;

/**
 * Called when a view's action happens (for example the clear button of EditTextWithClear).
 */
public interface ActionCallback {
	void onAction();
}
