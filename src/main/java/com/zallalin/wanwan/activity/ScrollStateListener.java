package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.ZoomCallback;

/**
 * The header zoom of the profile list: pulling reloads the first page, the pull fades the top
 * bar, and the end of a scroll past the list loads the next page.
 */
final class ScrollStateListener implements ZoomCallback {

    final ZallalinOtherUserActivity activity;

    ScrollStateListener(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onZoomStart() {
        activity.dynamicLoadTask = new DynamicLoadTask(activity, 1);
        activity.dynamicLoadTask.execute();
    }

    @Override
    public final void onZoomChanged(float zoomRatio) {
        if (activity.headerView != null) {
            activity.headerView.setAlpha(zoomRatio);
        }
    }

    @Override
    public final void onZoomEnd() {
        activity.dynamicLoadTask = new DynamicLoadTask(activity, activity.page);
        activity.dynamicLoadTask.execute();
    }
}
