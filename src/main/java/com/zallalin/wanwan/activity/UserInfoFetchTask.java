/*
 * Fetches a user's profile on the calling thread and posts the head URL to DynListActivity's
 * uiHandler as message 0. The same id fills both userid and quserid.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class UserInfoFetchTask implements Runnable {
    final DynListActivity dynListActivity;
    private final String userId;

    UserInfoFetchTask(DynListActivity activity, String userId) {
        dynListActivity = activity;
        this.userId = userId;
    }

    @Override
    public final void run() {
        String url = Constant.qryDataUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);
        params.put("quserid", userId);
        User user = CommonUtil.fetchUser(url, params);
        // A null user sends nothing, while a user whose head URL is null still sends the message
        // with a null object.
        if (user != null) {
            dynListActivity.uiHandler.sendMessage(dynListActivity.uiHandler.obtainMessage(0, user.getHeadUrl()));
        }
    }
}
