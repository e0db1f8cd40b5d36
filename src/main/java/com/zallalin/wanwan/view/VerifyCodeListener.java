package com.zallalin.wanwan.view;

/**
 * Asked to request a verification code; a ClickCallback whose action is onRequestCode.
 */
public interface VerifyCodeListener extends ClickCallback {

	void onRequestCode();

	@Override
	default void onAction() {
		onRequestCode();
	}
}
