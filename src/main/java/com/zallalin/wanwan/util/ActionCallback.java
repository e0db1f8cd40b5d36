package com.zallalin.wanwan.util;

/**
 * A callback class for generic responses to actions in the UI.
 */
public interface ActionCallback {
	
	public void onAction();
}
