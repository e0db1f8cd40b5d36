/*
 * Runs on the main thread after the load thread has stored addresses, binding them to the
 * fragment's list. The adapter is created once and reused on later messages.
 */
package com.zallalin.wanwan.activity.fragment.address;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.adapter.AddressAdapter;

final class FirstClassAddressHandler extends Handler {
	final FirstClassAddressFragment fragment;
	FirstClassAddressHandler(FirstClassAddressFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Nothing is bound once the activity is gone or closing.
			if (fragment.activity != null && !fragment.activity.isFinishing()) {
				if (fragment.adapter == null) {
					fragment.adapter = new AddressAdapter(fragment.activity);
				}
				fragment.adapter.setAddresses(fragment.addresses);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.setOnItemClickListener(fragment);
			}
		}
	}
}
