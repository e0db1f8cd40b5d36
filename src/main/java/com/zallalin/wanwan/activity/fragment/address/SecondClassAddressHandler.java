/*
 * Binds a freshly loaded or cached second-level list on the main thread. The first time, it caches
 * the list under the current province code. When the province changed, it resets the level-2
 * choice to the list's first entry.
 */
package com.zallalin.wanwan.activity.fragment.address;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.adapter.AddressAdapter;

final class SecondClassAddressHandler extends Handler {
	final SecendClassAddressFragment fragment;
	SecondClassAddressHandler(SecendClassAddressFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (fragment.activity != null && !fragment.activity.isFinishing()) {
				// The key is read from firstLevelAddress when the message runs, so the list is
				// stored under whichever province is current at that moment.
				if (!fragment.addressCache.containsKey(fragment.firstLevelAddress.getProvince()) && fragment.addresses != null) {
					fragment.addressCache.put(fragment.firstLevelAddress.getProvince(), fragment.addresses);
				}
				if (fragment.adapter == null) {
					fragment.adapter = new AddressAdapter(fragment.activity);
					fragment.adapter.setAddresses(fragment.addresses);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.listView.setOnItemClickListener(fragment);
				} else {
					fragment.adapter.setAddresses(fragment.addresses);
				}
				// When the province is unchanged, the earlier level-2 choice is kept.
				if (!fragment.sameCodeAsPrevious) {
					if (fragment.addresses != null && fragment.addresses.size() > 0) {
						fragment.selectedAddress = fragment.addresses.get(0);
						fragment.selectedAddresses.put(2, fragment.selectedAddress);
					}
				}
			}
		}
	}
}
