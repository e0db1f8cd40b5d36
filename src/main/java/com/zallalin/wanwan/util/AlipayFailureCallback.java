package com.zallalin.wanwan.util;

/**
 * Told when an Alipay payment could not be started.
 */
interface AlipayFailureCallback {

	void onPayFailed();
}
