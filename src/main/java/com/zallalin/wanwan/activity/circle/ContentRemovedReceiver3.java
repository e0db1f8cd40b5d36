/*
 * Receives a content removal broadcast and removes the first entry with that id from
 * WanQuanOtherFragment's adapter list, then redraws the list.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class ContentRemovedReceiver3 extends BroadcastReceiver {

    ContentRemovedReceiver3(WanQuanOtherFragment wanQuanOtherFragment) {
        fragment = wanQuanOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String id = intent
                    .getStringExtra("broadcast_interest_content_id");
            List<InterestCircleContent> contentList = fragment.adapter.getDataList();

            if (contentList != null && contentList.size() > 0) {

                InterestCircleContent temp = null;

                // The match is found first and removed after the loop, because removing inside a
                // for-each loop would throw ConcurrentModificationException.
                for (InterestCircleContent circleContent : contentList) {
                    if (id.equals(circleContent.getId())) {
                        temp = circleContent;
                        break;
                    }
                }

                if (temp != null) {
                    contentList.remove(temp);
                }

                // The redraw runs even when nothing matched; a list that is null or empty is left
                // untouched.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    final WanQuanOtherFragment fragment;
}
