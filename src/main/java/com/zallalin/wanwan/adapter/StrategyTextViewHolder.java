/*
 * Holds the rounded image view and the text view of a StrategyAdapter row that shows text.
 */
package com.zallalin.wanwan.adapter;

import android.widget.TextView;

import com.zallalin.wanwan.view.XCRoundRectImageView;

final class StrategyTextViewHolder {
    final StrategyAdapter adapter;
    XCRoundRectImageView imageView;
    TextView textView;

    StrategyTextViewHolder(StrategyAdapter adapter) {
        this.adapter = adapter;
    }
}
