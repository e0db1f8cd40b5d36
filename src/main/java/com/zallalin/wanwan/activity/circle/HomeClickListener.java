package com.zallalin.wanwan.activity.circle;

import android.view.View;

/**
 * Click handler for the home dialog buttons.
 */
final class HomeClickListener implements View.OnClickListener {
	
	final QuanZiHomeActivity activity;
	
	HomeClickListener(QuanZiHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Any click closes the open dialog first.
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		
		// only the second dialog button passes the click on to the action view
		if (id != 2131100526 && id == 2131100527) {
			activity.joinButton.callOnClick();
		}
	}
	
}
