/*
 * Returns the tapped search result's address to AddDynActivity with result code 30 and closes the
 * screen.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PositionItemClickListener implements AdapterView.OnItemClickListener {
	final AtPositionActivity1 activity;

	PositionItemClickListener(AtPositionActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long itemId) {
		// The list position is used as the adapter index directly, without the offset of 2 that
		// AddressSelectListener subtracts.
		String add = this.activity.adapter.getAddressItem(pos).getAddress();
		Intent data = new Intent(this.activity, AddDynActivity.class);
		data.putExtra("currAddress", add);
		this.activity.setResult(30, data);
		this.activity.finish();
	}
}
