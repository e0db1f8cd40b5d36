/*
 * Eases progress out along a fifth-power curve: it starts fast and settles exactly at 1.
 */
package com.zallalin.wanwan.view;

import android.view.animation.Interpolator;

/**
 * 五次方缓出插值器
 */
final class EaseOutQuintInterpolator implements Interpolator {
	/**
	 * 返回 (t-1)^5 + 1
	 */
	@Override
	public final float getInterpolation(float input) {
		// An input of 0.5 gives f = -0.5 and a result of 1 - 0.03125 = 0.96875.
		float f = input - 1.0F;
		return 1.0F + f * (f * f * f * f);
	}
}
