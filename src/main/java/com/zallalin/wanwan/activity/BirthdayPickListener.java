/*
 * Confirm button of the birthday picker dialog: it closes the dialog, stores the picked time as
 * the activity's birthday, and saves the profile when the value changed.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.util.UserUtil;
import com.widget.time.DurationPicker;

final class BirthdayPickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final DurationPicker picker;
	final ZallalinEditUserConfigActivity activity;

	BirthdayPickListener(final ZallalinEditUserConfigActivity zallalinEditUserConfigActivity, AlertDialog alertDialog, DurationPicker durationPicker) {
		this.activity = zallalinEditUserConfigActivity;
		this.dialog = alertDialog;
		this.picker = durationPicker;
	}

	public final void onClick(final View view) {
		this.dialog.cancel();
		String time = this.picker.getTime();
		this.activity.birthday = time;
		// The save is skipped when the formatted value is empty, no user is logged in, or the
		// picked string equals the stored birthday. The activity's birthday field is updated in
		// every case.
		if (!TextUtils.isEmpty(ZallalinEditUserConfigActivity.formatBirthday(this.activity.birthday)) && UserUtil.currentUser != null && !this.activity.birthday.equals(UserUtil.currentUser.getBirthday())) {
			this.activity.birthdayItem.setValue(ZallalinEditUserConfigActivity.formatBirthday(this.activity.birthday), null, true);
			this.activity.saveProfile();
		}
	}
}
