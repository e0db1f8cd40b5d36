/*
 * Confirm button of the address dialog. It closes the dialog and reads the selected levels from
 * the second-level fragment. Only when the user actually chose something does it derive the
 * activity's city and county; in every case it then shows the county in the area field.
 */
package com.zallalin.wanwan.activity.guwen;

import android.util.SparseArray;
import android.view.View;

import com.zallalin.wanwan.activity.fragment.address.SecendClassAddressFragment;
import com.zallalin.wanwan.bean.Address;

final class ConfirmAddressClickListener implements View.OnClickListener {
    final DaRenCheckActivity activity;
    private final SecendClassAddressFragment addressFragment;

    ConfirmAddressClickListener(DaRenCheckActivity activity, SecendClassAddressFragment addressFragment) {
        this.activity = activity;
        this.addressFragment = addressFragment;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes first, so it also closes when no selection exists.
        activity.addressDialog.cancel();

        SparseArray<Address> addresses = addressFragment.getSelectedAddresses();
        // Without a user selection, city and county keep their current values, and those are still
        // written to areaEdit at the end.
        if (addresses != null && addressFragment.userSelected) {
            // Key 1 holds the first level and key 2 the second. A missing second level gives an
            // empty county and city.
            Address provinceInfo = addresses.get(1);
            Address city = addresses.get(2);
            String countyName = city == null ? ""
                    : city.getDistrict();
            countyName = countyName.replace("", "");
            String provinceName = provinceInfo.getProvince();
            // The province names listed in these branches set city and county to fixed values. Any
            // other province takes the county from the second-level district and the city from
            // that entry's province.
            if ("".equals(provinceName)) {
                activity.city = "";
                activity.county = "";
            } else if ("".equals(provinceName)) {
                activity.city = "";
                activity.county = "";
            } else if ("".equals(provinceName)) {
                activity.city = "";
                activity.county = "";
            } else if ("".equals(provinceName)) {
                activity.city = "";
                activity.county = "";
            } else {
                activity.county = countyName;
                activity.city = city == null ? "" : city.getProvince();
            }
        }

        activity.areaEdit.setText(activity.county);
    }
}
