/*
 * Handles a tap on a row of the circle picker: it takes the circle's id and name for that row, or
 * empty strings for row 0, returns them as the activity result with code 31, and closes the
 * picker.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.AddDynActivity;
import com.zallalin.wanwan.bean.interest.InterestCircleDetail;

final class CircleSelectClickListener implements View.OnClickListener {
	final private int position;
	final InterestCircleSelAdapter adapter;
	
	CircleSelectClickListener(InterestCircleSelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		String id = "";
		String name = "";
		// Row 0 is the fixed extra row, so both extras stay empty; row n reads adapter item n-1.
		if (position > 0) {
			InterestCircleDetail item = adapter.getItemAt(position-1);
			id = item.getId();
			name = item.getName();
		} 
		Intent intent = new Intent(adapter.activity, AddDynActivity.class);
		intent.putExtra("cid", id);
		intent.putExtra("cname", name);
		adapter.activity.setResult(31, intent);
		adapter.activity.finish();
	}
}
