package com.zallalin.wanwan.activity;

import java.io.File;

import android.view.View;

/**
 * Runs when the avatar photo popup is closed: if no photo was written to the prepared file, the
 * path prepared for it is dropped so that saving asks for an avatar again.
 */
final class PhotoActionClickListener implements View.OnClickListener {
	final DynEditUserActivity activity;

	PhotoActionClickListener(DynEditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.avatarPath != null && !new File(activity.avatarPath).exists()) {
			activity.avatarPath = null;
		}
	}
}
