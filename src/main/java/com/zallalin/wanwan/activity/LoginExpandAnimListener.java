/*
 * Grows the login logo and its container back as an animation runs, the reverse of the collapse
 * listener. At fraction f, each dimension is the full size minus the offset, plus f times the
 * offset. So a 200-pixel height with a 60 offset goes from 140 at f = 0 to 200 at f = 1. The
 * container's height is maxHeight minus the animator's Integer value.
 */
package com.zallalin.wanwan.activity;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.ViewGroup;

final class LoginExpandAnimListener implements AnimatorUpdateListener {
	final LoginAndRegistActivity activity;

	LoginExpandAnimListener(LoginAndRegistActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		float f = animation.getAnimatedFraction();
		ViewGroup.LayoutParams p = this.activity.logoView.getLayoutParams();
		p.height = (int) (this.activity.logoHeight
				- this.activity.logoHeightOffset + f
				* this.activity.logoHeightOffset);
		p.width = (int) (this.activity.logoWidth
				- this.activity.logoWidthOffset + f
				* this.activity.logoWidthOffset);
		this.activity.logoView.setLayoutParams(p);
		int width = (Integer) animation.getAnimatedValue();
		// 渐进
		ViewGroup.LayoutParams containerPara = activity.logoContainer.getLayoutParams();
		containerPara.height = activity.maxHeight - width;
		activity.logoContainer.setLayoutParams(containerPara);
	}
}
