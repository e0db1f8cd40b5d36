/*
 * Gender dialog option that closes the dialog, stores "1" in the activity's originalName, shows
 * the matching label on the gender row and saves the profile.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class SelectMaleListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ZallalinEditUserConfigActivity activity;

	SelectMaleListener(final ZallalinEditUserConfigActivity zallalinEditUserConfigActivity, AlertDialog alertDialog) {
		this.activity = zallalinEditUserConfigActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(final View view) {
		this.dialog.cancel();
		this.activity.originalName = "1";
		this.activity.genderItem.setValue("\u7537", null, true);
		this.activity.saveProfile();
	}
}
