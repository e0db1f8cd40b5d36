/*
 * Shrinks the login logo and its container as an animation runs. At fraction f, each logo
 * dimension is its full size minus f times its offset, so a 200-pixel height with a 60 offset is
 * 170 at f = 0.5. The container's height is maxHeight minus the animator's value, which must be an
 * Integer.
 */
package com.zallalin.wanwan.activity;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.ViewGroup;

final class LoginCollapseAnimListener implements AnimatorUpdateListener {
	final LoginAndRegistActivity activity;

	LoginCollapseAnimListener(LoginAndRegistActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		float f = animation.getAnimatedFraction();
		ViewGroup.LayoutParams p = this.activity.logoView.getLayoutParams();
		p.height = (int) (this.activity.logoHeight - f
				* this.activity.logoHeightOffset);
		p.width = (int) (this.activity.logoWidth - f
				* this.activity.logoWidthOffset);
		this.activity.logoView.setLayoutParams(p);
		int width = (Integer) animation.getAnimatedValue();
		// 渐进
		ViewGroup.LayoutParams containerPara = activity.logoContainer.getLayoutParams();
		containerPara.height = activity.maxHeight - width;
		activity.logoContainer.setLayoutParams(containerPara);
	}
}
