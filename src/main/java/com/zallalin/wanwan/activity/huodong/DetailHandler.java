package com.zallalin.wanwan.activity.huodong;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Results of accepting (what 1) or declining (what 2) a booking: on success the status becomes
 * "2" or "8" as in the order lists, which are told through broadcasr_yewan_state_changed.
 */
final class DetailHandler extends Handler {
    final DarenYewanOrderDeatilActivity activity;

    DetailHandler(DarenYewanOrderDeatilActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        BaseHttpResult result = (BaseHttpResult) msg.obj;
        if (result == null) {
            CommonUtil.showToast(activity, "\u7F51\u7EDC\u5F02\u5E38");
        } else if (result.getCode() == 1000) {
            DarenYewanOrderDeatilActivity.updateStatus(activity, msg.what == 1 ? "2" : "8");
            activity.sendBroadcast(new Intent("broadcasr_yewan_state_changed"));
        } else {
            CommonUtil.showToast(activity, result.getMsg());
        }
    }
}
