/*
 * Background thread that fetches the signed-in user's withdrawal status and posts it as message 0,
 * which makes the wallet handler open the withdrawal tip dialog. When no user is signed in it
 * sends nothing, so no dialog appears.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class WithdrawInfoFetcher extends Thread {
    final MoreWalletActivity2 activity;
    WithdrawInfoFetcher(MoreWalletActivity2 moreWalletActivity) {
        super();
        activity = moreWalletActivity;
    }

    @Override
    public final void run() {
        super.run();
        if (UserUtil.currentUser != null) {
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("auserid", UserUtil.currentUser.getUserId());
// 获取用户提现信息
            BaseHttpResult withdraw_return = WalletApi.getWithdrawInfo(params);
            activity.handler.sendMessage(activity.handler.obtainMessage(0, withdraw_return));
        }
    }
}
