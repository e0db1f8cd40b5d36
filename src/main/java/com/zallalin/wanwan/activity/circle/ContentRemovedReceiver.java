/*
 * Drops a content item from InterestCircleHomeActivity's feed when a broadcast names its id, then
 * refreshes the adapter.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class ContentRemovedReceiver extends BroadcastReceiver {

	final InterestCircleHomeActivity activity;

	ContentRemovedReceiver(InterestCircleHomeActivity interestCircleHomeActivity) {
		activity = interestCircleHomeActivity;
	}

	@Override
	public void onReceive( Context context, Intent intent ) {
		if (intent != null) {
			String contentId = intent
					.getStringExtra("broadcast_interest_content_id");
			List<InterestCircleContent> contents = activity.contentAdapter.getContents();
			if (contents == null || contents.size() == 0) {
				return;
			} else {
				InterestCircleContent tmpContent = null;
				// The match is found first and removed after the loop, because removing from a
				// list inside its for-each loop throws ConcurrentModificationException.
				for (InterestCircleContent content : contents) {
					if (contentId.equals(content.getId())) {
						tmpContent = content;
						break;
					}
				}
				if(tmpContent!=null){
					contents.remove(tmpContent);
				}
				// Only the first match is removed, and the adapter is notified even when nothing
				// matched.
				activity.contentAdapter.notifyDataSetChanged();
			}
		}
	}
}
