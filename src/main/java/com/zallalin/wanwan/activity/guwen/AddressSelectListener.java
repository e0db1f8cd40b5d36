/*
 * Reacts to a pick at the first address level. It hands the chosen Address to the second-level
 * fragment, gives all three tabs the same right-tab background and text color, and blanks the
 * activity's city and county.
 */
package com.zallalin.wanwan.activity.guwen;

import android.graphics.Color;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.address.OnAddressSelectedListener;
import com.zallalin.wanwan.activity.fragment.address.SecendClassAddressFragment;
import com.zallalin.wanwan.bean.Address;

final class AddressSelectListener implements OnAddressSelectedListener {
    /**
     * Shared activity whose city and county fields this listener writes;
     * ConfirmAddressClickListener and the area field read them later.
     */
    final DaRenCheckActivity activity;
    private final SecendClassAddressFragment addressFragment;
    private final TextView firstTab;
    private final TextView secondTab;
    private final TextView thirdTab;

    AddressSelectListener(DaRenCheckActivity activity, SecendClassAddressFragment addressFragment,
            TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.addressFragment = addressFragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onAddressSelected(Address address) {
        // The second-level fragment takes the new first-level Address here, so its choices follow
        // this pick.
        addressFragment.setFirstLevelAddress(address);
        firstTab.setBackgroundResource(R.drawable.bg_tiyanjin_tab_right);
        firstTab.setTextColor(Color.parseColor(""));
        secondTab.setBackgroundResource(R.drawable.bg_tiyanjin_tab_right);
        secondTab.setTextColor(Color.parseColor(""));
        thirdTab.setBackgroundResource(R.drawable.bg_tiyanjin_tab_right);
        thirdTab.setTextColor(Color.parseColor(""));
        // Blanked because a city and county chosen earlier belonged to the previous first-level
        // pick and would no longer match.
        activity.city = "";
        activity.county = "";
    }
}
