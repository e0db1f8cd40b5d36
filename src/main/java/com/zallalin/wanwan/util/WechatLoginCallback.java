/*
 * Receives the identifiers produced by a finished WeChat token exchange.
 */
package com.zallalin.wanwan.util;

public interface WechatLoginCallback {
	void onLoginSuccess(String openId, String token);
}
