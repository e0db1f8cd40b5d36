/*
 * Applies a broadcast comment count to the circle content list. The first InterestCircleContent
 * whose id equals the content_id extra takes the comment_count extra, and the list is redrawn even
 * when no item matched.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class CommentCountReceiver extends BroadcastReceiver
{

    CommentCountReceiver(QuanZiFm3 fragment)
    {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(intent != null)
        {
            String contentId = intent.getStringExtra("content_id");
            String commentCount = intent.getStringExtra("comment_count");
            List list = fragment.adapter.getList();
            // Only a list with more than one item is searched.
            if(list != null && list.size() > 1)
            {
                for(int i = 0; i < list.size(); i++)
                    if(contentId.equals(((InterestCircleContent)list.get(i)).getId()))
                    {
                        ((InterestCircleContent)list.get(i)).setCommentCount(commentCount);
                        break;
                    }

                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    final QuanZiFm3 fragment;
}
