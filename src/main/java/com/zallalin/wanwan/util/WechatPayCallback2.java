/*
 * Receives the outcome of a WeChat payment: success, or failure with a message.
 */
package com.zallalin.wanwan.util;

public interface WechatPayCallback2 {
	void onPaySuccess();

	void onPayFailure(String s);
}
