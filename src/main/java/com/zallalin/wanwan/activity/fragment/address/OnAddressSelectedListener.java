/*
 * Callback through which the first-level address fragment reports the tapped address.
 */
package com.zallalin.wanwan.activity.fragment.address;

import com.zallalin.wanwan.bean.Address;

public interface OnAddressSelectedListener {
	void onAddressSelected(Address address);
}
