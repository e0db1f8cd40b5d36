/*
 * Maps f to 1 + (f-1)^5: 0 gives 0, 0.5 gives 0.96875, 1 gives 1.
 */
package com.zallalin.wanwan.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator2 implements Interpolator {
    @Override
    public final float getInterpolation(float f) {
        float f1 = f - 1.0F;
        return 1.0F + f1 * (f1 * f1 * f1 * f1);
    }
}
