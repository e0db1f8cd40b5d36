/*
 * Fetches first-level addresses into the fragment, trying up to three times until a non-empty list
 * comes back, and then posts message 1 to the fragment's handler. If all three attempts fail,
 * nothing is posted.
 */
package com.zallalin.wanwan.activity.fragment.address;

import android.os.Handler;

import com.zallalin.wanwan.api.AddressApi;

final class FirstClassAddressLoadThread extends Thread {
	
	final FirstClassAddressFragment fragment;
	
	FirstClassAddressLoadThread(FirstClassAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		super.run();
		for (int i=0; i<3; i++) {
			fragment.addresses = AddressApi.fetchAddresses("2", "1");
			
			if (fragment.addresses != null && fragment.addresses.size() > 0) {
				final Handler handler = fragment.handler;
				if (handler != null) {
					handler.sendEmptyMessage(1);
				}
				break;
			}
		}
	}
}
