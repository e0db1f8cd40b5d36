package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * A tap on the overlay over the list closes the keyboard and the emoji panel.
 */
final class OverlayClickListener implements View.OnClickListener {
    final DynCommentActivity activity;

    OverlayClickListener(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideEmojiPanel();
        activity.softInputShown = false;
    }
}
