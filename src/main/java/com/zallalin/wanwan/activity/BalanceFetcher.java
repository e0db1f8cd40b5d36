/*
 * Background thread that loads the signed-in user's extended profile and passes it to the wallet
 * screen's handler as message 1, where the balance is read. It sends nothing when no user is
 * signed in.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.bean.UserExpand;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class BalanceFetcher extends Thread {
    final MoreWalletActivity2 activity;
    BalanceFetcher(MoreWalletActivity2 moreWalletActivity) {
        super();
        activity = moreWalletActivity;
    }

    public final void run() {
        super.run();
        if (UserUtil.currentUser != null) {
            // 请求网络，获取用户扩展信息
            String url = Constant.getExpandUrl;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", UserUtil.currentUser.getUserId());
// 获取用户的扩展信息
            UserExpand userExpand = CommonUtil.getUserExpand(url, params);
            // The profile may be null. WalletHandler's case 1 checks for null before it reads the
            // balance.
            activity.handler.sendMessage(activity.handler.obtainMessage(1, userExpand));
        }
    }
}
