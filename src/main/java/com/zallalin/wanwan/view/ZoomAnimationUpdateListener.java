/*
 * On each frame of the bounce animation, hides the loading icon and forwards the bounce animator's
 * progress fraction to the zoom callback when one is set.
 */
package com.zallalin.wanwan.view;

import android.animation.ValueAnimator;

final class ZoomAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToZoomListView view;

	ZoomAnimationUpdateListener(PullToZoomListView listView) {
		this.view = listView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		this.view.hideLoadingImage();
		float f = this.view.bounceAnimator.getAnimatedFraction();
		if (this.view.zoomCallback != null) {
			this.view.zoomCallback.onZoomChanged(f);
		}
	}
}
