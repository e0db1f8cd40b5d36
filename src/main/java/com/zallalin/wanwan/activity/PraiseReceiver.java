/*
 * Updates the praise state of one listed item when a praise broadcast arrives, then redraws the
 * list; it acts only when the adapter, the contents, a non-empty circle id and a praise type are
 * all present.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

/**
 * Sets the praise flag on the listed item whose id equals broadcast_circle_id: type 0 praises and
 * 1 unpraises.
 */
final class PraiseReceiver extends BroadcastReceiver {

    final ZallalinOtherUserActivity activity;

    PraiseReceiver(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || activity.adapter == null) {
            return;
        }
        String circleId = intent.getStringExtra("broadcast_circle_id");
        // -1 marks a missing extra, so a broadcast without the type is ignored.
        int praiseType = intent.getIntExtra("broadcast_praise_type", -1);
        List<InterestCircleContent> contents = activity.adapter.getContents();
        if (TextUtils.isEmpty(circleId) || praiseType == -1 || contents == null) {
            return;
        }
        for (InterestCircleContent item : contents) {
            if (circleId.equals(item.getId())) {
                // Types other than 0 and 1 leave the flag as it was but still redraw the list.
                if (praiseType == 0)
                    item.setPraise(true);
                else if (praiseType == 1)
                    item.setPraise(false);
                activity.adapter.notifyDataSetChanged();
                // Stops at the first matching id, so a duplicate id later in the list is not
                // updated.
                return;
            }
        }
    }
}
