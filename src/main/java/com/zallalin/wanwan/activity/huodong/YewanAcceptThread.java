/*
 * Sends an accept request for one order on a plain background thread and hands the API result to
 * the detail activity's handler as message 3, where the screen is updated.
 */
package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

final class YewanAcceptThread extends Thread {
	final YewanDeailActivity activity;

	private String orderId;

    public YewanAcceptThread(YewanDeailActivity yewanDeailActivity, String orderId2) {
        super();
        activity = yewanDeailActivity;
        orderId = orderId2;
    }

    @Override
    public final void run() {
        super.run();
        BaseHttpResult result = HuoDongApi.acceptOrder(UserUtil.currentUser.getUserId(), orderId);
        activity.handler.sendMessage(activity.handler.obtainMessage(3, result));
    }
}
