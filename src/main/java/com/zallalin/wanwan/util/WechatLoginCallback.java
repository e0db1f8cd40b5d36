package com.zallalin.wanwan.util;

public interface WechatLoginCallback {
	void onLoginSuccess(String s, String s1);
}
