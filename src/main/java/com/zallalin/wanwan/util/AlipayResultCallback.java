package com.zallalin.wanwan.util;

/**
 * Gets the result status code of an Alipay payment ("9000" paid, "8000" in process, else not paid).
 */
interface AlipayResultCallback {

	void onResultCode(String resultCode);
}
