package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;

import com.huewu.pla.lib.internal.m;
import com.zallalin.wanwan.bean.Coupon;

/**
 * Row taps on the coupon list. When the screen was opened to pick a coupon (type 1), the tapped
 * coupon's id goes back as "lqid". Rows start after the refresh header and the code header.
 */
final class CouponRefreshListener implements m {

	final ZallalinCouponActivity activity;

	CouponRefreshListener(ZallalinCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int position) {
		int index = position - 2;
		if (activity.type != 1 || index < 0 || index >= activity.adapter.getCount()) {
			return;
		}
		Coupon coupon = activity.adapter.getCoupon(index);
		Intent data = new Intent();
		data.putExtra("lqid", String.valueOf(coupon.getId()));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
