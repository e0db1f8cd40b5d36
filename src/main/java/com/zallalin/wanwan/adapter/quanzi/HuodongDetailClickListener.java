/*
 * Click handler that opens HuoDongDetailActivity for one stored id, passed under the huodong_id
 * extra, using the adapter's context to build and start the intent.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;

final class HuodongDetailClickListener implements View.OnClickListener {
	final QuanziHomeAdapter adapter;
	private final String huodongId;

	HuodongDetailClickListener(QuanziHomeAdapter adapter,
			String huodongId) {
		super();
		this.adapter = adapter;
		this.huodongId = huodongId;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		// The adapter's context must be able to start activities, and a null id is passed on
		// unchanged.
		i.setClass(this.adapter.context, HuoDongDetailActivity.class);
		i.putExtra("huodong_id", this.huodongId);
		this.adapter.context.startActivity(i);
	}
}
