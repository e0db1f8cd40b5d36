/*
 * Receives payment outcomes; both methods may run on background threads.
 */
package com.zallalin.wanwan.util;

/**
 * 支付完成回调
 */
public interface PayResultListener {
	/**
	 * 支付完成的回调
	 */
	void onPayResult(String orderNo, boolean result);
	
	void onPayError(String orderNo, String message);
}
