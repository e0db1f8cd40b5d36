/*
 * Called by CancelPayListener after both payment dialogs are closed.
 */
package com.zallalin.wanwan.util;

/**
 * 确认放弃支付后的回调
 */
public interface PayFinishCallback {
	void onFinish();
}
