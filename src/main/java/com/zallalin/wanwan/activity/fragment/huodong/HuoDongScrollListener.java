/*
 * Fades the detail screen's title bar in as the page scrolls. Alpha is the scroll value divided by
 * headerHeight and capped at 1, so 320 of 639 gives about 0.5.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import com.zallalin.wanwan.view.ValueCallback2;

final class HuoDongScrollListener implements ValueCallback2 {

    final HuoDongDetailActivity activity;

    HuoDongScrollListener(HuoDongDetailActivity huoDongDetailActivity) {
        activity = huoDongDetailActivity;
    }

    @Override
    public final void onValueChanged(int i) {
        // Adding 0.0F makes this a float division, so small offsets give fractional alpha instead
        // of 0.
        float alpha = (0.0F + (float) i) / (float) activity.headerHeight;
        if (alpha > 1.0F)
            alpha = 1.0F;
        activity.titleBar.setAlpha(alpha);
    }
}
