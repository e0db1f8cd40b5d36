/*
 * Background job that fetches one user's data from Constant.qryDataUrl through
 * CommonUtil.fetchUser, sending the id as both userid and quserid. On success it caches the user
 * in the adapter's userMap and posts message 0, so MsgHandler calls bindUser for the given row. On
 * failure nothing is posted and the row keeps what it already shows.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class UserLoadTask implements Runnable {

    final MsgAdapter adapter;
    private final String userId;
    private final MsgViewHolder holder;

    UserLoadTask(MsgAdapter adapter, String userId, MsgViewHolder holder) {
        this.adapter = adapter;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public final void run() {
        String url = Constant.qryDataUrl;
        Map<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("userid", this.userId);
        postParam.put("quserid", this.userId);

        User user = CommonUtil.fetchUser(url, postParam);

        if (user != null) {
            // Cached before posting, so bindUser and the click listeners can read the user from
            // userMap.
            adapter.userMap.put(userId, user);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userid", this.userId);
            map.put("holder", holder);

            adapter.handler.sendMessage(adapter.handler.obtainMessage(0, map));

        }
    }

}
