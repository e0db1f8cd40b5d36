/*
 * Closes the preview dialog and finishes the activity without setting any result of its own,
 * unlike the confirm button, which sets RESULT_OK.
 */
package com.zallalin.wanwan.activity.huodong;

import android.view.View;

final class YuLanDismissClickListener implements View.OnClickListener {
	final HuoDongAddYuLanActivity activity;

    YuLanDismissClickListener(HuoDongAddYuLanActivity huodongAddYuLanActivity) {
		activity = huodongAddYuLanActivity;
	}

	@Override
	public final void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
