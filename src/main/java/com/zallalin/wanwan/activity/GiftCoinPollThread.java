package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.bean.UserExpand;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the user's diamond balance (Constant.getExpandUrl) and hands it to the handler as
 * message 1 with the balance text in obj.
 */
final class GiftCoinPollThread extends Thread {

    final ZallalinGiftCoinActivity activity;

    GiftCoinPollThread(ZallalinGiftCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (UserUtil.currentUser == null) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", UserUtil.currentUser.getUserId());
        UserExpand expand = CommonUtil.fetchUserExpand(Constant.getExpandUrl, params);
        if (expand != null) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, String.valueOf(expand.getDiamonds())));
        }
    }
}
