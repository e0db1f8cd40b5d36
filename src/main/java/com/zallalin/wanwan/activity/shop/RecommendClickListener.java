/*
 * Opens ShopRecommendListActivity, passing the productId of BarChooseDetailActivity under the
 * extra_mid key.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.Intent;
import android.view.View;

final class RecommendClickListener implements View.OnClickListener {
    final BarChooseDetailActivity activity;

    RecommendClickListener(BarChooseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent recommendIntent = new Intent();
        recommendIntent.setClass(this.activity, ShopRecommendListActivity.class);
        recommendIntent.putExtra("extra_mid", this.activity.productId);
        this.activity.startActivity(recommendIntent);
    }
}
