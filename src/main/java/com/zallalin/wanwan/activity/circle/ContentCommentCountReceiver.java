/*
 * Keeps the comment count in InterestCircleHomeActivity's feed in step with a broadcast that
 * carries a content id and its new count.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class ContentCommentCountReceiver extends BroadcastReceiver {

	final InterestCircleHomeActivity activity;

	ContentCommentCountReceiver(InterestCircleHomeActivity interestCircleHomeActivity) {
		activity = interestCircleHomeActivity;
	}

	@Override
	public void onReceive( Context context, Intent intent ) {
		if (intent != null) {
			String cid = intent.getStringExtra("content_id");
			String cCount = intent.getStringExtra("comment_count");
			List<InterestCircleContent> contents = activity.contentAdapter.getContents();
			if (contents == null || contents.size() <= 0) {
				return;
			} else {
				for (int i = 0; i < contents.size(); i++) {
					InterestCircleContent c = contents.get(i);
					// Only the first item whose id matches gets the new count, and the adapter is
					// notified even if none matched. content_id must be present, because equals is
					// called on it.
					if (cid.equals(c.getId())) {
						c.setCommentCount(cCount);
						break;
					}
				}
				activity.contentAdapter.notifyDataSetChanged();
			}
		}
	}
}
