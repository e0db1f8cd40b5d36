/*
 * Receives a praise or unpraise broadcast for one content entry and updates that entry's praised
 * flag and praise count in WanQuanOtherFragment's list, then redraws the list.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

import java.util.List;

final class PraiseStateReceiver extends BroadcastReceiver {

	PraiseStateReceiver(WanQuanOtherFragment wanQuanOtherFragment) {
		fragment = wanQuanOtherFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String id = intent.getStringExtra("broadcast_circle_id");
			// A missing type extra gives -1, and a broadcast with a missing type or an empty id is
			// ignored.
			int praiseType = intent.getIntExtra("broadcast_praise_type", -1);
			if (!TextUtils.isEmpty(id) && praiseType != -1 && fragment.adapter != null) {
				List<InterestCircleContent> contentList = fragment.adapter.getDataList();

				if (contentList != null && contentList.size() > 0) {
					InterestCircleContent entity = null;

					for (InterestCircleContent content : contentList) {
						if (id.equals(content.getId())) {
							entity = content;
							break;
						}
					}

					if (entity != null) {

						// Type 0 adds a praise and type 1 removes one; the count is parsed,
						// changed by one and stored back as a string.
						String newValue = "0";
						// For example, "5" becomes "6" and the entry is marked praised.
						if (praiseType == 0) {
							// getPraiseCount must hold a decimal integer string, because parseInt
							// throws NumberFormatException on anything else.
							int oldValue = Integer.parseInt(entity
									.getPraiseCount());
							oldValue++;
							newValue = String.valueOf(oldValue);
							
							entity.setPraise(true);
						} else if (praiseType == 1) {
							int oldValue = Integer.parseInt(entity
									.getPraiseCount());
							oldValue--;
							newValue = String.valueOf(oldValue);
							
							entity.setPraise(false);
						}

						entity.setPraiseCount(newValue);
						
						// Only a matched entry triggers a redraw.
						fragment.adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	final WanQuanOtherFragment fragment;
}
