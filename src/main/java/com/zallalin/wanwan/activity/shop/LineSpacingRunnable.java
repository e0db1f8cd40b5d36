/*
 * Picks line spacing for a text view from its wrapped line count: a 1.2 multiplier when the text
 * takes more than one line, otherwise 1.0.
 */
package com.zallalin.wanwan.activity.shop;

import android.widget.TextView;

final class LineSpacingRunnable implements Runnable {
    final BarChooseDetailActivity activity;
    private final TextView textView;

    LineSpacingRunnable(BarChooseDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // getLineCount() only reflects the text once the view has been laid out, so this check
        // runs as a Runnable.
        if (this.textView.getLineCount() > 1) {
            this.textView.setLineSpacing(0.0f, 1.2f);
        } else {
            this.textView.setLineSpacing(0.0f, 1.0f);
        }
    }
}
