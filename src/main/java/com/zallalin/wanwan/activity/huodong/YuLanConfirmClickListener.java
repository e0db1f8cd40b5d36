/*
 * Confirm button of the preview dialog: it closes the dialog and finishes the activity with
 * RESULT_OK, so the screen that started it can act on the confirmation.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.Activity;
import android.view.View;

final class YuLanConfirmClickListener implements View.OnClickListener {
	final HuoDongAddYuLanActivity activity;

    YuLanConfirmClickListener(HuoDongAddYuLanActivity huodongAddYuLanActivity) {
		activity = huodongAddYuLanActivity;
	}

	@Override
	public final void onClick(View v) {
        activity.dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
