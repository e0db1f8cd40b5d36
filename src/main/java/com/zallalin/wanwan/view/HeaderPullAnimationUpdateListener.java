/*
 * Per-frame update for the header animation. It lifts the loading icon by the fade animator's
 * progress, reports that progress to the zoom callback, and resets the icon near the end.
 */
package com.zallalin.wanwan.view;

import android.animation.ValueAnimator;

final class HeaderPullAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToZoomListView view;

	HeaderPullAnimationUpdateListener(PullToZoomListView listView) {
		this.view = listView;
	}

	/**
	 * 按动画进度上移加载图标，接近结束时复位
	 */
	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		float f = this.view.fadeAnimator.getAnimatedFraction();
		// For f = 0.5, travel 40 and margin 10, the icon sits at y = -25.
		this.view.loadingImage.setY(-(f * (this.view.iconTravel + this.view.iconMargin)));
		if (this.view.zoomCallback != null) {
			this.view.zoomCallback.onZoomChanged(f);
		}
		if (f >= 0.9F) {
			this.view.fadeOutLoadingImage();
			this.view.loadingImage.setRotation(0);
		}
	}
}
