/*
 * Handles replies to two order actions for DarenOrderManageTypeFragment on the handler's thread.
 * Messages with what 10 or 11 carry a BaseHttpResult in obj and the order id under extra_order_id
 * in their data. Code 1000 shows a toast and passes the what value and order id to
 * onOrderStateChanged; any other code toasts the result's own message. Other what values are
 * ignored.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class DarenOrderHandler extends Handler {
    final DarenOrderManageTypeFragment fragment;

    DarenOrderHandler(DarenOrderManageTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 10) {
            BaseHttpResult result = (BaseHttpResult) msg.obj;
            String orderId = msg.getData().getString("extra_order_id");
            // The two branches differ only in the what value forwarded, which is how
            // onOrderStateChanged is told which action succeeded.
            if (result.getCode() == 1000) {
                CommonUtil.showToast(fragment.activity, "");
                DarenOrderManageTypeFragment.onOrderStateChanged(fragment, msg.what, orderId);
            } else {
                CommonUtil.showToast(fragment.activity, result.getMsg());
            }
        } else if (msg.what == 11) {
            BaseHttpResult result = (BaseHttpResult) msg.obj;
            String orderId = msg.getData().getString("extra_order_id");
            if (result.getCode() == 1000) {
                CommonUtil.showToast(fragment.activity, "");
                DarenOrderManageTypeFragment.onOrderStateChanged(fragment, msg.what, orderId);
            } else {
                CommonUtil.showToast(fragment.activity, result.getMsg());
            }
        }
    }
}
