/*
 * Makes the clicked manager the only selected one in ReservSeatWithSetActivity's managers list,
 * then shows its name and stores its id in managerId.
 */
package com.zallalin.wanwan.activity.shop;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.shop.ShopManager;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ReservSeatWithSetActivity activity;

	ShopItemClickListener(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every manager is cleared first so that only one stays selected. position indexes
		// managers directly, so the list must match the adapter's rows.
		for (ShopManager manager : activity.managers) {
			manager.setSelected(false);
		}
		ShopManager manager = activity.managers.get(position);
		manager.setSelected(true);
		activity.userListAdapter.notifyDataSetChanged();
		activity.managerView.setText(manager.getName());
		activity.managerView.setTextColor(Color.parseColor("#4D4D4D"));
		activity.managerId = manager.getId();
	}
}
