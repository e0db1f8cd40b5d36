/*
 * Applies a praise or unpraise broadcast to the matching item in InterestCircleHomeActivity's
 * feed, updating its praise flag and count string and then redrawing the list.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class PraiseUpdateReceiver extends BroadcastReceiver {

	final InterestCircleHomeActivity activity;

	PraiseUpdateReceiver(InterestCircleHomeActivity interestCircleHomeActivity) {
		activity = interestCircleHomeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			boolean isOfficialVideo = intent.getBooleanExtra(
					"broadcast_official_video", false);
			String circleId = intent.getStringExtra("broadcast_circle_id");
			int broadcastType = intent.getIntExtra("broadcast_praise_type", -1);
			// The broadcast must carry a non-empty id and a praise type; -1 is the default
			// returned when the type extra is missing.
			if (!TextUtils.isEmpty(circleId) && broadcastType != -1
					&& activity.contentAdapter != null) {
				List<InterestCircleContent> contents = activity.contentAdapter
						.getContents();
				if (contents != null && contents.size() != 0) {
					String praiseCount = "0";
					for (InterestCircleContent c : contents) {
						String tmpId = c.getId();
						// With the official-video flag set, the id is matched against each item's
						// video id instead of its own id.
						if (isOfficialVideo) {
							tmpId = c.getVideoId();
						}
						if (circleId.equals(tmpId)) {
							if (broadcastType == 0) {
								// Type 0 adds one to the stored count and type 1 subtracts one, so
								// "12" becomes "13" or "11". The stored count must parse as a
								// decimal int.
								praiseCount = (Integer
										.parseInt(c.getPraiseCount()) + 1)
										+ "";
								c.setPraise(true);
							} else if (broadcastType == 1) {
								praiseCount = (Integer
										.parseInt(c.getPraiseCount()) - 1)
										+ "";
								c.setPraise(false);

							}
							c.setPraiseCount(praiseCount);
							// Only the first match is updated, and the list is notified only then.
							activity.contentAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}
}
