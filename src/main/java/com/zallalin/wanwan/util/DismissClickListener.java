/*
 * Click handler that first dismisses the static LoginRegUtil.dialog, then runs the optional
 * ActionCallback; with a null callback it only closes.
 */
package com.zallalin.wanwan.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	DismissClickListener(ActionCallback actionCallback) {
		callback = actionCallback;
	}

	@Override
	public final void onClick(View v) {
		LoginRegUtil.dialog.dismiss();
		if (callback != null) {
			callback.onAction();
		}
	}

	private final ActionCallback callback;
}
