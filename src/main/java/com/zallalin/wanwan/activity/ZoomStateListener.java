package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.view.ScrollCallback;

/**
 * The title shows once the list has scrolled past the avatar header, less the title bar.
 */
final class ZoomStateListener implements ScrollCallback {

    final ZallalinOtherUserActivity activity;

    ZoomStateListener(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll2(float scrollY) {
        int visibility = scrollY > activity.avatarHeight - activity.titleOffset ? View.VISIBLE : View.INVISIBLE;
        if (activity.titleView.getVisibility() != visibility) {
            activity.titleView.setVisibility(visibility);
        }
    }
}
