/*
 * Sends a cancel request on a plain background thread for the detail activity's order and posts
 * the API result to its handler as message 1.
 */
package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

final class YewanRefundThread extends Thread {
    final YewanDeailActivity activity;
    

    YewanRefundThread(YewanDeailActivity yewanDeailActivity) {
        super();
        activity = yewanDeailActivity;
    }

	@Override
	public final void run() {
		super.run();
		// activity.type goes with the request and later picks the handler's toast.
		BaseHttpResult result = HuoDongApi.cancelOrder(UserUtil.currentUser.getUserId(), activity.detail.orderId, activity.type);
        activity.handler.sendMessage(activity.handler.obtainMessage(1, result));
		
	}
}
