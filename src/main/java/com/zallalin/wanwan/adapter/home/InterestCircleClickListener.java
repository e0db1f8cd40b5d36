/*
 * Opens InterestCircleHomeActivity for the circle at the position captured when the row was bound,
 * passing the circle's id and name as extras.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.activity.circle.InterestCircleHomeActivity;
import com.zallalin.wanwan.bean.interest.InterestCircle;

final class InterestCircleClickListener implements OnClickListener {

	private final int position;

	final InterestCircleListAdapter adapter;

	InterestCircleClickListener(InterestCircleListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The lookup happens at click time, so it reads whatever list setCircles stored last.
		InterestCircle circle = adapter.getCircle(position);
		Intent intent = new Intent(adapter.activity,
				InterestCircleHomeActivity.class);
		intent.putExtra("extra_circle_id", circle.getId());
		intent.putExtra("extra_circle_title", circle.getName());
		adapter.activity.startActivity(intent);
	}
	
}
