/*
 * Switches the price form between its two layouts on a radio change: the group-price radio shows
 * only groupPriceLayout, the separate-price radio only separatePriceLayout. Any other checked id,
 * including the -1 sent when the group is cleared, leaves both layouts unchanged.
 */
package com.zallalin.wanwan.activity.huodong;

import android.view.View;
import android.widget.RadioGroup;

import com.zallalin.wanwan.R;

final class PriceCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HuoDongAddPriceActivity activity;

    PriceCheckedListener(HuoDongAddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.group_price_radio) {
            this.activity.groupPriceLayout.setVisibility(View.VISIBLE);
            this.activity.separatePriceLayout.setVisibility(View.GONE);
        } else if (checkedId == R.id.separate_price_radio) {
            this.activity.groupPriceLayout.setVisibility(View.GONE);
            this.activity.separatePriceLayout.setVisibility(View.VISIBLE);
        }
    }
}
