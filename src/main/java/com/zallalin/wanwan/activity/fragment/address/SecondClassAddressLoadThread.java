/*
 * Loads the second-level addresses under parentCode by passing "3" and that code to
 * AddressApi.fetchAddresses. It retries up to three times until a non-empty list arrives, then
 * posts message 1 to the fragment's handler. Each attempt overwrites fragment.addresses, even with
 * null.
 */
package com.zallalin.wanwan.activity.fragment.address;

import android.os.Handler;

import com.zallalin.wanwan.api.AddressApi;

final class SecondClassAddressLoadThread extends Thread {
	
	private String parentCode;
	final SecendClassAddressFragment fragment;
	public SecondClassAddressLoadThread(SecendClassAddressFragment fragment, String parentCode) {
		this.fragment = fragment;
		this.parentCode = parentCode;
	}

	@Override
	public final void run() {
		super.run();
		for (int i=0; i<3; i++) {
			fragment.addresses = AddressApi.fetchAddresses("3", parentCode);
			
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
