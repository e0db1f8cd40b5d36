/*
 * Click handler for a whole circle row: it opens InterestCircleHomeActivity with the row's circle
 * id and name as extras.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.bean.interest.InterestCircleDetail;

final class OpenCircleClickListener implements View.OnClickListener {

	OpenCircleClickListener(CircleDetailAdapter circleDetailAdapter,
			InterestCircleDetail interestCircleDetail) {
		adapter = circleDetailAdapter;
		detail = interestCircleDetail;
	}

	@Override
	public final void onClick(View view) {
		// The adapter's context starts the activity, so the new screen sits on the task of the
		// hosting activity.
		Intent homeIntent = new Intent(adapter.context,
				InterestCircleHomeActivity.class);

		homeIntent.putExtra("extra_circle_id", detail.getId());
		homeIntent.putExtra("extra_circle_title", detail.getName());
		adapter.context.startActivity(homeIntent);
	}

	private final InterestCircleDetail detail;
	final CircleDetailAdapter adapter;
}
