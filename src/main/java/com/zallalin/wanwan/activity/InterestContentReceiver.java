/*
 * Keeps another user's dynamic list in step with deletions made elsewhere. A broadcast carries the
 * deleted dynamic's id, and the receiver finds the first item with that id in the adapter's list,
 * removes it and redraws. Nothing changes if the intent, adapter, id or list is missing, or if no
 * item matches.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

/**
 * A dynamic was deleted elsewhere: the item whose id equals broadcast_interest_content_id leaves
 * the list.
 */
final class InterestContentReceiver extends BroadcastReceiver {

    final ZallalinOtherUserActivity activity;

    InterestContentReceiver(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || activity.adapter == null) {
            return;
        }
        String contentId = intent.getStringExtra("broadcast_interest_content_id");
        List<InterestCircleContent> contents = activity.adapter.getContents();
        if (contentId == null || contents == null) {
            return;
        }
        InterestCircleContent target = null;
        for (InterestCircleContent item : contents) {
            if (contentId.equals(item.getId())) {
                target = item;
                break;
            }
        }
        // Removal waits until the loop has ended, so the for-each iterator never sees the list
        // change underneath it.
        if (target != null) {
            contents.remove(target);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
