/*
 * Click handler that starts QuanZiHomeActivity2 for the captured Wanquan circle from the adapter's
 * context, passing the circle's id and qrCode as extras.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class OpenCircleHomeClickListener implements View.OnClickListener {

	private final Wanquan circle;
	final InterestCircleAdapter circleAdapter;

	OpenCircleHomeClickListener(InterestCircleAdapter adapter, Wanquan wanquan) {
		circleAdapter = adapter;
		circle = wanquan;
	}

	@Override
	public final void onClick(View v) {
		Intent newIntent = new Intent(circleAdapter.context,
				QuanZiHomeActivity2.class);
		// The extra keys are plain string literals, so the receiving side must use the same
		// spellings; the quanzi_user_id key carries the circle's qrCode value.
		newIntent.putExtra("quanzi_id",
				circle.getId());
		newIntent.putExtra("quanzi_user_id",
				circle.qrCode);
		circleAdapter.context.startActivity(newIntent);
	}
}
