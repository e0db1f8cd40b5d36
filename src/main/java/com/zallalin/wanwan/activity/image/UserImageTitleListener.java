/*
 * Closes the multi-image picker on a title-bar event. Position 1 sets RESULT_OK first; other
 * positions finish without setting a result here.
 */
package com.zallalin.wanwan.activity.image;

import android.app.Activity;

import com.zallalin.wanwan.view.ScrollPositionCallback;

/**
 * 动作栏事件
 *
 */
final class UserImageTitleListener implements ScrollPositionCallback {
    final UserImageChooseActivity activity;

    UserImageTitleListener(UserImageChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(final int index) {
        if (index == 1) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
