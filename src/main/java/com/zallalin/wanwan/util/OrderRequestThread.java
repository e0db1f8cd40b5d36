/*
 * Runs the wallet payment or recharge request for the controller on its own thread and reports the
 * outcome to its PayResultListener. payType 7 calls recharge with the amount; every other type
 * calls payOrder with the order number and the given orderType. Before reporting, it posts message
 * 400 with false so PayHandler closes the loading dialog.
 */
package com.zallalin.wanwan.util;

import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;

/**
 * 处理发起预支付订单的后台请求线程
 */
final class OrderRequestThread extends Thread {
    final PayController owner;
    private String orderType;//订单类型

    public OrderRequestThread(PayController controller, String orderType) {
        super();
        owner = controller;
        this.orderType = orderType;
    }

    @Override
    public final void run() {
        super.run();
        // cancelled is checked before and after the request, so nothing is posted once release has
        // nulled the handler.
        if (owner.cancelled) {
            return;
        }

        BaseHttpResult result;

        if (owner.payType == 7) {
            result = UserUtil.recharge(UserUtil.currentUser.getUserId(), owner.amount);
        } else {
            result = UserUtil.payOrder(owner.orderNo, orderType);
        }

        if (owner.cancelled) {
            return;
        }
        Message message = owner.handler.obtainMessage(400);
        message.obj = false;
        owner.handler.sendMessage(message);

        // Listener calls run on this thread. Code 1000 gives result true for payType 2 or 7 and
        // false otherwise, e.g. for the type 8 set by startOrderPayment; other codes pass the
        // server message to onPayError.
        if (result != null) {
            if (result.getCode() == 1000) {
                if (owner.resultListener != null) {
                    if (owner.payType == 2) {
                        PayResultListener listener = owner.resultListener;
                        listener.onPayResult(owner.orderNo, true);
                    } else if (owner.payType == 7) {
                        PayResultListener listener = owner.resultListener;
                        listener.onPayResult(owner.orderNo, true);
                    } else {
                        owner.resultListener.onPayResult(owner.orderNo, false);
                    }
                }
            } else {
                if (owner.resultListener != null) {
                    owner.resultListener.onPayError(owner.orderNo, result.getMsg());
                }
            }
        } else {
            if (owner.resultListener != null) {
                owner.resultListener.onPayError(owner.orderNo, "");
            }
        }
    }
}
