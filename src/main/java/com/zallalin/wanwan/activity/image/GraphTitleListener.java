/*
 * Closes the album screen on any title-bar event, whatever position is reported, without setting a
 * result.
 */
package com.zallalin.wanwan.activity.image;

import com.zallalin.wanwan.view.ScrollPositionCallback;

/**
 * 动作事件
 *
 */
final class GraphTitleListener implements ScrollPositionCallback {
    final UserGraphChooseActivity activity;

    GraphTitleListener(UserGraphChooseActivity userGraphChooseActivity) {
        activity = userGraphChooseActivity;
    }

    @Override
    public final void onPositionChanged(int i) {
        activity.finish();
    }
}
