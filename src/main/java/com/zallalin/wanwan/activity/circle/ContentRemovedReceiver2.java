package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class ContentRemovedReceiver2 extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;
	
	ContentRemovedReceiver2(QuanZiHomeActivity2 activity){ this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String id = intent.getStringExtra("broadcast_interest_content_id");
			List<InterestCircleContent> contents = activity.circleAdapter.getList();
			// Acts only when the list holds at least one item; removes the first item whose id
			// matches and redraws even if none did.
			if (contents != null && contents.size() > 0) {
				InterestCircleContent target = null;
				for (InterestCircleContent content : contents) {
					if (id.equals(content.getId())) {
						target = content;
						break;
					}
				}
				if (target != null) {
					contents.remove(target);
				}
				activity.circleAdapter.notifyDataSetChanged();
			}
		}
	}
}
