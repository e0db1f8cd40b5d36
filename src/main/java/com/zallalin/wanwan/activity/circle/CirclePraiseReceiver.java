/*
 * Keeps praise state in step when a post is praised or unpraised elsewhere. The broadcast carries
 * the post id and a type, where 0 adds one praise and 1 removes one. The first matching post in
 * the adapter list is updated and the list redrawn.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class CirclePraiseReceiver extends BroadcastReceiver {
	
	final QuanZiFm3 fragment;
	
	CirclePraiseReceiver(QuanZiFm3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String circleId = intent.getStringExtra("broadcast_circle_id");
			int type = intent.getIntExtra("broadcast_praise_type", -1);
			if (!TextUtils.isEmpty(circleId) && type != -1 && fragment.adapter != null) {
				List<InterestCircleContent> circles = fragment.adapter.getList();
				// Lists of a single item are skipped; on page 1 that item is the header row.
				if (circles != null && circles.size() > 1) {
					for (InterestCircleContent circle: circles) {
						if (circleId.equals(circle.getId())) {
							int value = 0;
							if (type == 0) {
								// The stored count must parse as an integer or parseInt throws;
								// e.g. "7" becomes 8 for type 0.
								value = Integer.parseInt(circle.getPraiseCount());
								value++;
								circle.setPraise(true);
							} else if (type == 1) {
								value = Integer.parseInt(circle.getPraiseCount());
								value--;
								circle.setPraise(false);
							}
							circle.setPraiseCount(value + "");
							fragment.adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}
}
