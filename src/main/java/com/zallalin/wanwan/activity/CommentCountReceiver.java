/*
 * Handles a broadcast on the other-user screen, matching content_id against the adapter's
 * contents, setting the new count on the first match and redrawing the list.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

/**
 * Copies the comment_count string onto the listed item whose id equals content_id.
 */
final class CommentCountReceiver extends BroadcastReceiver {

    final ZallalinOtherUserActivity activity;

    CommentCountReceiver(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Nothing is done for a null intent or before the adapter exists.
        if (intent == null || activity.adapter == null) {
            return;
        }
        String contentId = intent.getStringExtra("content_id");
        String commentCount = intent.getStringExtra("comment_count");
        List<InterestCircleContent> contents = activity.adapter.getContents();
        // Without a content id or a loaded list there is nothing to match; a missing comment_count
        // extra is still set, as null.
        if (contentId == null || contents == null) {
            return;
        }
        for (InterestCircleContent item : contents) {
            if (contentId.equals(item.getId())) {
                item.setCommentCount(commentCount);
                activity.adapter.notifyDataSetChanged();
                // Stops at the first match, so any later item with the same id keeps its old
                // count.
                return;
            }
        }
    }
}
