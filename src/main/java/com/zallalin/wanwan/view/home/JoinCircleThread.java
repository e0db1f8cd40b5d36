/*
 * Worker thread that calls WanquanApi.exitWanquan with the current user's id and the content's
 * circle id, then sends the result, possibly null, to uiHandler as message 4 for
 * CircleMessageHandler.
 */
package com.zallalin.wanwan.view.home;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class JoinCircleThread extends Thread {
    final InterestCircleContentView contentView;

    JoinCircleThread(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final void run() {
        super.run();
        BaseHttpResult httpResult = WanquanApi.exitWanquan(UserUtil.currentUser.getUserId(), contentView.currentContent.getCircleId());
        contentView.uiHandler.sendMessage(contentView.uiHandler.obtainMessage(4, httpResult));
    }
}
