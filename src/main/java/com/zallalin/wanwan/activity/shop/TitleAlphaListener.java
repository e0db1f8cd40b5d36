/*
 * Sets the overlay's alpha from a scroll value, using the static image height and icon size of
 * BarChooseDetailActivity.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.view.ValueCallback2;

final class TitleAlphaListener implements ValueCallback2 {
    final BarChooseDetailActivity activity;

    TitleAlphaListener(BarChooseDetailActivity activity) {
        this.activity = activity;
    }

    // Fades the overlay in over the last iconSize pixels before the image is scrolled past
    @Override
    public final void onValueChanged(int value) {
        if (((float) value) >= BarChooseDetailActivity.imageHeight) {
            this.activity.overlayLayout.setAlpha(1.0f);
        } else if (((float) value) > BarChooseDetailActivity.imageHeight - BarChooseDetailActivity.iconSize && ((float) value) < BarChooseDetailActivity.imageHeight) {
            this.activity.overlayLayout.setAlpha(1.0f - (BarChooseDetailActivity.imageHeight - ((float) value)) / BarChooseDetailActivity.iconSize);
        } else {
            this.activity.overlayLayout.setAlpha(0.0f);
        }
    }
}
