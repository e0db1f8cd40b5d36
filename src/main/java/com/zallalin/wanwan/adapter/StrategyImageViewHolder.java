/*
 * Holds the rounded image view of an image-only StrategyAdapter row.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.view.XCRoundRectImageView;

final class StrategyImageViewHolder {
    final StrategyAdapter adapter;
    XCRoundRectImageView imageView;

    StrategyImageViewHolder(StrategyAdapter adapter) {
        this.adapter = adapter;
    }
}
