/*
 * Broadcast receiver that writes a new comment count, passed as a string extra, into the matching
 * item of TabWanQuanFm's adapter.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class CommentCountReceiver2 extends BroadcastReceiver {
	final TabWanQuanFm fragment;

    CommentCountReceiver2(TabWanQuanFm fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(intent != null) {
        	String contentId = intent.getStringExtra("content_id");
            String commentCount = intent.getStringExtra("comment_count");
            List<InterestCircleContent> contents = fragment.adapter.getItems();
            if(contents != null && contents.size() > 0) {
                // Only the first item whose id equals content_id is updated, and the loop stops
                // there.
                for(int i = 0; i < contents.size(); i++) {
                	InterestCircleContent content = contents.get(i);
                    if(contentId.equals(content.getId()))
                    {
                        contents.get(i).setCommentCount(commentCount);
                        break;
                    }
                }

                // The adapter is notified whenever the list is non-empty, even if no id matched.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
