/*
 * Opens HuoDongDetailActivity from the InterestCircleAdapter's context and passes the captured id
 * under the "huodong_id" extra. The id is fixed when the listener is created, so each bound view
 * needs its own instance.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;

final class HuodongClickListener implements OnClickListener {

	private final String huodongId;

	final InterestCircleAdapter adapter;

	HuodongClickListener(InterestCircleAdapter adapter, String huodongId) {
		this.adapter = adapter;
		this.huodongId = huodongId;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HuoDongDetailActivity.class);
		intent.putExtra("huodong_id", huodongId);
		adapter.context.startActivity(intent);
	}
	
}
