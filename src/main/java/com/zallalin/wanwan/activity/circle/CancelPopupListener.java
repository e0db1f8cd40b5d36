/*
 * Click handler whose only effect is to dismiss the action dialog of the QuanZiHomeActivity2 it
 * was built with.
 */
package com.zallalin.wanwan.activity.circle;

import android.view.View;

final class CancelPopupListener implements View.OnClickListener {
	final QuanZiHomeActivity2 activity;

	CancelPopupListener(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onClick(View v) {
		activity.actionDialog.dismiss();
	} 
}
