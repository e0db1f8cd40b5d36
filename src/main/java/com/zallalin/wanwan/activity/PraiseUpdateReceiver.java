/*
 * Broadcast receiver that sets or clears the praise flag on one item of TabWanQuanFm's adapter,
 * chosen by the id in the broadcast.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.Iterator;
import java.util.List;

final class PraiseUpdateReceiver extends BroadcastReceiver {
	final TabWanQuanFm fragment;

    PraiseUpdateReceiver(TabWanQuanFm fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(intent != null)
        {
            String circleId = intent.getStringExtra("broadcast_circle_id");
            int praiseType = intent.getIntExtra("broadcast_praise_type", -1);
            // A missing id, a praise type of -1 (also the default when the extra is absent) or an
            // adapter that does not exist yet ends the handling with no change.
            if(!TextUtils.isEmpty(circleId) && praiseType != -1 && fragment.adapter != null)
            {
                List<InterestCircleContent> contents = fragment.adapter.getItems();
                // An empty list is left untouched.
                if(contents != null && contents.size() > 0)
                {
                    Iterator<InterestCircleContent> iterator = contents.iterator();
                    do
                    {
                        // The loop returns on the first matching id, so later items with the same
                        // id keep their old flag. With no match, the adapter is not notified.
                        if(!iterator.hasNext())
                            break;
                        InterestCircleContent item = iterator.next();
                        if(circleId.equals(item.getId()))
                        {
                            // Type 0 sets praise and type 1 clears it. Any other value still
                            // matches and notifies the adapter, but leaves the flag as it was.
                            if(praiseType == 0)
                                item.setPraise(true);
                            else
                            if(praiseType == 1)
                                item.setPraise(false);
                            fragment.adapter.notifyDataSetChanged();
                            return;
                        }
                    } while(true);
                }
            }
        }
    }
}
