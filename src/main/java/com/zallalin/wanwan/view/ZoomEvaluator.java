/*
 * Evaluator that ignores the start and end values and returns (1 - fraction) * offset. With offset
 * 100, fractions 0, 0.5 and 1 give 100, 50 and 0.
 */
package com.zallalin.wanwan.view;

import android.animation.TypeEvaluator;

final class ZoomEvaluator implements TypeEvaluator {
    final PullToZoomListView listView;

    private final int offset;

    ZoomEvaluator(PullToZoomListView listView, int offset) {
        this.listView = listView;
        this.offset = offset;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        return (1.0F - fraction) * offset;
    }
}
