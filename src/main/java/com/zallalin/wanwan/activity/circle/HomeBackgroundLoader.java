/*
 * First step of the header background load. It loads the circle detail's image through the
 * activity's imageLoader and scales it to headerContainer. It then hands the drawable to
 * HomeBackgroundApplier through runOnUiThread, because views may be changed only on the UI thread.
 */
package com.zallalin.wanwan.activity.circle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.zallalin.wanwan.util.CommonUtil;

final class HomeBackgroundLoader implements Runnable {

	final InterestCircleHomeActivity activity;
	private final InterestCircleDetail detail;

	HomeBackgroundLoader(InterestCircleHomeActivity homeActivity,
			InterestCircleDetail circleDetail) {
		activity = homeActivity;
		detail = circleDetail;
	}

	@Override
	public void run() {
		Bitmap bgBm = activity.imageLoader.loadBitmap(detail.getImage());
		// A null or recycled bitmap leaves the header as it was.
		if (bgBm != null && !bgBm.isRecycled()) {
			Bitmap newBitmap = CommonUtil.scaleBitmapToView(bgBm, activity.headerContainer);
			BitmapDrawable bd = new BitmapDrawable(activity.getResources(), newBitmap);
			activity.runOnUiThread(new HomeBackgroundApplier(this, bd));
		}
	}
}
