package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

/**
 * The answer to a shop or service order request: code and msg of the response, and the order
 * id, which the server sends as "info".
 */
public class ShopOrder extends BaseHttpResult {

	/**
	 * Takes the whole response text, so code and msg are read from it.
	 */
	public final void setResult(String result) {
		fillFromJson(result);
	}

	public final String getOrderId() {
		return getInfo();
	}
}
