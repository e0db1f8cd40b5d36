/*
 * Fetches a check string from the server on the calling thread and posts it to HomeTabActivity's
 * handler as message 17, which HomeMessageHandler saves as checkStr in the "user" preferences.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import org.json.JSONObject;

final class CheckStrFetchTask implements Runnable {
    final HomeTabActivity homeTabActivity;

    CheckStrFetchTask(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void run() {
        String url = Constant.getCheckStrUrl;
        String msg = CommonUtil.sendPostRequest(url, "");
        // A null or empty reply ends the task without posting anything.
        if ((msg == null) || ("".equals(msg))) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String code = jsonObject.getString("code");
            // Only code "1000" forwards the info field; any other code, a missing or empty info,
            // or a JSON error sends nothing.
            if ("1000".equals(code)) {
                String checkStr = CommonUtil.getJsonString(jsonObject, "info", "");
                if ((checkStr == null) || ("".equals(checkStr))) {
                    return;
                }
                homeTabActivity.handler.sendMessage(homeTabActivity.handler.obtainMessage(17, checkStr));
            }
        } catch (Exception e) {
        }
    }
}
