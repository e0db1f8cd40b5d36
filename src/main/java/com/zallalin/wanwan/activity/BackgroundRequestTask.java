/*
 * Runnable that sends one signed POST with the given URL and parameter map and ignores the reply;
 * any exception from the send is caught and dropped.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.CommonUtil;

import java.util.Map;

final class BackgroundRequestTask implements Runnable {
    final HomeTabActivity homeTabActivity;
    private final String url;
    private final Map params;

    BackgroundRequestTask(HomeTabActivity activity, String url, Map params) {
        homeTabActivity = activity;
        this.url = url;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            // The result is discarded, so callers get no completion signal.
            CommonUtil.sendSignedPostRequest(url, params);
        } catch (Exception e) {
        }
    }
}
