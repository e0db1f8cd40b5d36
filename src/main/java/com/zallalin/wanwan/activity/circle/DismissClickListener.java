/*
 * Click handler for InviteHongbaoActivity that closes the AlertDialog given at construction and
 * does nothing else.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final InviteHongbaoActivity activity;
	private final AlertDialog dialog;

	DismissClickListener(InviteHongbaoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		
	}

}
