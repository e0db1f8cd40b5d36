/*
 * Broadcast receiver that drops one item from TabWanQuanFm's adapter when it is told that item's
 * id, then redraws the list.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.Iterator;
import java.util.List;

final class CircleContentRemovedReceiver extends BroadcastReceiver {
	final TabWanQuanFm fragment;

    CircleContentRemovedReceiver(TabWanQuanFm fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(intent != null)
        {
            String circleId = intent.getStringExtra("broadcast_interest_content_id");
            List<InterestCircleContent> contents = fragment.adapter.getItems();
            // An empty list is left untouched.
            if(contents != null && contents.size() > 0)
            {
            	InterestCircleContent target = null;
                // Finds the first item whose id equals the broadcast id. Removal happens after the
                // loop, so the list is not changed while its iterator is still in use.
                for(Iterator<InterestCircleContent> iterator = contents.iterator(); iterator.hasNext();)
                {
                	InterestCircleContent item = iterator.next();
                    if(circleId.equals(item.getId()))
                    {
                        target = item;
                        break;
                    }
                }

                if(target != null)
                    contents.remove(target);
                // The adapter is notified whenever the list is non-empty, even when no item
                // matched and nothing was removed.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
