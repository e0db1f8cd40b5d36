/*
 * Handles the add-friends input gaining focus. When focus arrives while the screen's initialized
 * flag is set, it calls clearInitialized and hides the city header, list, side bar and city
 * picker.
 */
package com.zallalin.wanwan.activity.search;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {
	final ActivityAddFriends activity;

	FocusListener(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		System.err.println("ffffffffffffffffff::" + hasFocus);
		if(hasFocus && activity.initialized) {
			ActivityAddFriends.clearInitialized(activity);
			activity.cityLayout.setVisibility(View.GONE);
			activity.contactList.setVisibility(View.GONE);
			activity.sideBar.setVisibility(View.GONE);
			activity.cityPicker.setVisibility(View.GONE);
		}
	}
}
