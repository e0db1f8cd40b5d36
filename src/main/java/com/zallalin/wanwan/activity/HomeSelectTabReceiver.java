/*
 * On a broadcast, checks the third child of the activity's tab group, which selects that tab.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

final class HomeSelectTabReceiver extends BroadcastReceiver {
	final HomeTabActivity activity;

	HomeSelectTabReceiver(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		// If the child is missing, or is not a RadioButton, the exception is swallowed and the
		// broadcast changes nothing.
		try {
			if (this.activity.tabGroup != null) {
				((RadioButton) this.activity.tabGroup.getChildAt(2))
						.setChecked(true);
			}
		} catch (Exception e) {
		}
	}
}
