/*
 * Fetches post data for the current user and the post's title off the main thread and posts the
 * result, possibly null, to hideHandler as message 31. currentUser and activity.content must be
 * non-null before start.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * 请求帖子数据的工作线程，结果交由Handler处理
 */
final class DynCommentLoadThread extends Thread {
    final DynCommentActivity activity;

    DynCommentLoadThread(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        BaseHttpResult baseHttpResult = WanquanApi.loadDynInfo(UserUtil.currentUser.getId(), this.activity.content.title);
        this.activity.hideHandler.sendMessage(this.activity.hideHandler.obtainMessage(31, baseHttpResult));
    }
}
