/*
 * Opens MoreYewanActivity with the adapter's userId under "extra_query_user_id", but only when the
 * listener was created with type 10.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.activity.huodong.MoreYewanActivity;

final class InterestCircleMoreClickListener implements OnClickListener {

	private final int type;

	final InterestCircleAdapter adapter;

	InterestCircleMoreClickListener(InterestCircleAdapter adapter, int type) {
		this.adapter = adapter;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		// Any other type makes the click do nothing.
		if (this.type == 10) {
			Intent intent = new Intent();
			intent.putExtra("extra_query_user_id", adapter.userId);
			intent.setClass(adapter.context, MoreYewanActivity.class);
			adapter.context.startActivity(intent);
		}
	}
	
}
