/*
 * Holds one address row's title view and row layout, together with its AddressAdapter.
 */
package com.zallalin.wanwan.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class AddressViewHolder {
	TextView titleView;
	RelativeLayout rowLayout;

	final AddressAdapter adapter;

	AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
