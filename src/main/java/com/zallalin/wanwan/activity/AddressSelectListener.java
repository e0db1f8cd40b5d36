/*
 * Returns the chosen address to AddDynActivity with result code 30 and closes the picker.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

import com.huewu.pla.lib.internal.m;

final class AddressSelectListener implements m {
	final AtPositionActivity activity;

	AddressSelectListener(AtPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int index) {
		String add = "-1";
		// Positions 0 and 1 send "-1"; from 2 on, the adapter item is the index minus 2, so index
		// 2 picks item 0 and index 5 picks item 3.
		if (index > 1) {
			int target = index - 2;
			add = this.activity.adapter.getAddressItem(target).getAddress();
		}

		Intent data = new Intent(this.activity, AddDynActivity.class);
		data.putExtra("currAddress", add);
		this.activity.setResult(30, data);
		this.activity.finish();
	}
}
