/*
 * Receives the request result and the user id it was sent for.
 */
package com.zallalin.wanwan.adapter.quanzi;

import com.zallalin.wanwan.api.BaseHttpResult;

public interface QuanziUserResultListener {
	public abstract void onResult(BaseHttpResult result,
			String userID);
}
