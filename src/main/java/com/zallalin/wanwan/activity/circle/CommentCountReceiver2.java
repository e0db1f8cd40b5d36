/*
 * Receiver that applies a broadcast comment count to the home feed. It reads the content_id and
 * comment_count extras, updates the matching item in the circle adapter's list and redraws the
 * list.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class CommentCountReceiver2 extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;
	
	CommentCountReceiver2(QuanZiHomeActivity2 activity){ this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String contentId = intent.getStringExtra("content_id");
			String commentCount = intent.getStringExtra("comment_count");
			List<InterestCircleContent> contents = activity.circleAdapter.getList();
			if (contents != null && contents.size() > 0) {
				for (int i = 0; i < contents.size(); i++) {
					// Stops at the first match; notifyDataSetChanged runs even when no item
					// matched, as long as the list is non-empty.
					if (contentId.equals(contents.get(i).getId())) {
						contents.get(i).setCommentCount(commentCount);
						break;
					}
				}
				activity.circleAdapter.notifyDataSetChanged();
			}
		}		
	}
}
