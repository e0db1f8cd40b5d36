/*
 * Runs on its own thread to fetch the user's wallet balance, stores it formatted in the controller
 * and posts message 500 carrying whether it covers the amount.
 */
package com.zallalin.wanwan.util;

import android.os.Message;

import com.zallalin.wanwan.common.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询钱包余额并判断是否足够支付
 */
final class BalanceCheckThread extends Thread {
    final PayController owner;

    BalanceCheckThread(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void run() {
        super.run();
        try {
            // Without a logged-in user nothing is fetched and no message is posted.
            if (UserUtil.currentUser != null) {
                String address = Constant.getExpandUrl;
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userid", UserUtil.currentUser.getUserId());
                String balance = CommonUtil.fetchUserExpand(address, params).getData();
                // Checked after the network call because release may have run meanwhile and set
                // the handler to null.
                if (owner.cancelled) {
                    return;
                }

                // The server value is divided by 100; for example "2550" becomes 25.5 and is
                // stored as "25.50", and an amount of "25.50" then counts as enough.
                double currMoney = Double.parseDouble(balance) / 100.0;
                double payMoney = Double.parseDouble(owner.amount);

                owner.balance = owner.moneyFormat.format(currMoney);

                boolean enough = payMoney <= currMoney;

                Message message = owner.handler.obtainMessage(500);
                message.obj = enough;
                owner.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception, such as a non-numeric balance or amount, ends here, and onPayError
            // runs on this background thread rather than the UI thread.
            if (owner.resultListener != null) {
                owner.resultListener.onPayError(owner.orderNo, "");
            }
        }
    }
}
