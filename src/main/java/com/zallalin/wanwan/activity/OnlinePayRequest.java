/*
 * Runnable that asks the server to check a pay amount against its original amount for the
 * activity's objId. It reports back through the activity's handler: code 1000 sends message 1
 * carrying the amount, and any other code sends message 2 carrying the server's message text.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class OnlinePayRequest implements Runnable {
    private final String money;
    final OnlinePayActivity activity;
    private final String originalMoney;

    OnlinePayRequest(OnlinePayActivity onlinePayActivity, String amount, String originalAmount) {
        activity = onlinePayActivity;
        money = amount;
        originalMoney = originalAmount;
    }

    @Override
    public final void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("orimoney", originalMoney);
        map.put("mid", activity.objId);
        // The reply is read synchronously before the handler is touched, so this runnable belongs
        // on a worker thread.
        String response = CommonUtil.sendSignedPostRequest(Constant.checkMoneyUrl, map);
        BaseHttpResult baseHttpResult = BaseHttpResult.fromJson(response);
        if (baseHttpResult.getCode() == 1000)
            activity.handler.sendMessage(activity.handler.obtainMessage(1, money));
        else
            activity.handler.sendMessage(activity.handler.obtainMessage(2, baseHttpResult.getMsg()));
    }
}
