/*
 * Resets the two-level address picker. Both fragments drop their selection, the first tab gets the
 * selected-left background while the other two get the plain right background, and the activity's
 * city and county are blanked.
 */
package com.zallalin.wanwan.activity.guwen;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.address.FirstClassAddressFragment;
import com.zallalin.wanwan.activity.fragment.address.SecendClassAddressFragment;

/**
 * Holds the two fragments and three tabs supplied by the caller and keeps no state of its own
 * between clicks.
 */
final class ResetAddressClickListener implements View.OnClickListener {
    /**
     * Activity whose city and county fields this listener clears.
     */
    final DaRenCheckActivity activity;
    private final FirstClassAddressFragment firstFragment;
    private final SecendClassAddressFragment secondFragment;
    private final TextView firstTab;
    private final TextView secondTab;
    private final TextView thirdTab;

    ResetAddressClickListener(DaRenCheckActivity activity, FirstClassAddressFragment firstFragment,
            SecendClassAddressFragment secondFragment, TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onClick(View v) {
        // Both levels are cleared together, so no second-level choice is left tied to a
        // first-level pick that no longer exists.
        firstFragment.clearSelection();
        secondFragment.clearSelection();
        firstTab.setBackgroundResource(R.drawable.bg_tiyanjin_tabselect_left);
        firstTab.setTextColor(Color.parseColor(""));
        secondTab.setBackgroundResource(R.drawable.bg_tiyanjin_tab_right);
        secondTab.setTextColor(Color.parseColor(""));
        thirdTab.setBackgroundResource(R.drawable.bg_tiyanjin_tab_right);
        thirdTab.setTextColor(Color.parseColor(""));
        // After this, a confirm with no new user selection writes an empty county into the
        // activity's area field.
        activity.city = "";
        activity.county = "";
    }
}
