/*
 * Reads three per-user preference keys off the main thread, then fills only the inputs that are
 * still empty and sets addressLoaded. The keys are the user id followed by _name, _mobile and
 * _address.
 */
package com.zallalin.wanwan.activity.castle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallalin.wanwan.util.UserUtil;

/**
 * Fills the form with the receiving name, mobile and address last submitted by this user
 * (preferences "gift_address"; the server has no address service), keeping what is typed.
 */
final class LoadAddressTask extends AsyncTask<Void, Void, String[]> {
	final UserAddressActivity activity;

	LoadAddressTask(UserAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		// With no logged-in user, null comes back and addressLoaded is not set.
		if (UserUtil.currentUser == null) {
			return null;
		}
		String userId = UserUtil.currentUser.getId();
		SharedPreferences prefs = activity.getSharedPreferences("gift_address", Context.MODE_PRIVATE);
		// A missing key gives an empty string, so a user who has never submitted gets three empty
		// values.
		return new String[] { prefs.getString(userId + "_name", ""), prefs.getString(userId + "_mobile", ""),
				prefs.getString(userId + "_address", "") };
	}

	@Override
	protected void onPostExecute(String[] values) {
		super.onPostExecute(values);
		if (isCancelled() || values == null) {
			return;
		}
		// Each field is set only while empty, so text typed before the load finishes is kept.
		if (TextUtils.isEmpty(activity.nameEdit.getText())) {
			activity.nameEdit.setText(values[0]);
		}
		if (TextUtils.isEmpty(activity.mobileEdit.getText())) {
			activity.mobileEdit.setText(values[1]);
		}
		if (TextUtils.isEmpty(activity.addressEdit.getText())) {
			activity.addressEdit.setText(values[2]);
		}
		activity.addressLoaded = true;
	}
}
