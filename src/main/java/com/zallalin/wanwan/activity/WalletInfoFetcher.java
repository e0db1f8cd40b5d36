/*
 * Background thread that fetches the signed-in user's withdrawal info and posts it to the wallet
 * handler as message 2. That message copies the code, amount and withdraw flags onto the activity.
 * It does nothing when no user is signed in.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class WalletInfoFetcher extends Thread {
    final MoreWalletActivity2 activity;
    WalletInfoFetcher(MoreWalletActivity2 moreWalletActivity) {
        super();
        activity = moreWalletActivity;
    }

    public final void run() {
        super.run();
        if (UserUtil.currentUser != null) {
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("auserid", UserUtil.currentUser.getUserId());
// 获取用户提现信息
            BaseHttpResult wallet_return = WalletApi.getWalletInfo(params);
            activity.handler.sendMessage(activity.handler.obtainMessage(2, wallet_return));
        }
    }
}
