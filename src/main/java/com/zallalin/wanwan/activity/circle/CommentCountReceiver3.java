/*
 * Receives a comment count change for one content entry, writes the new count into the matching
 * entry of WanQuanOtherFragment's adapter list, and redraws the list.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class CommentCountReceiver3 extends BroadcastReceiver {

    CommentCountReceiver3(WanQuanOtherFragment wanQuanOtherFragment) {
        fragment = wanQuanOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {

            // The count stays a string as sent and is stored without parsing.
            String interestContentId = intent.getStringExtra("content_id");
            String commentCount = intent.getStringExtra("comment_count");
            List<InterestCircleContent> dataList = fragment.adapter.getDataList();
            // Empty lists are left as they are, and no refresh happens then.
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    // Only the first entry with a matching id is updated, because the loop breaks
                    // there.
                    if (interestContentId.equals(dataList.get(i).getId())) {
                        dataList.get(i).setCommentCount(commentCount);
                        break;
                    }
                }

                // The list is redrawn even when no entry matched the id.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    final WanQuanOtherFragment fragment;
}
