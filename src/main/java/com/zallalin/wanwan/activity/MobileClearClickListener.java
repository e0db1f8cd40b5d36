/*
 * Clear button for the mobile field: it refocuses the input, closes any showing dialog and empties
 * the text.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class MobileClearClickListener implements View.OnClickListener {
	final ZallalinBindMobileActivity activity;
  
  MobileClearClickListener(ZallalinBindMobileActivity activity){
    this.activity=activity;
  }


	@Override
	public final void onClick(View v) {
		ZallalinBindMobileActivity.focusMobileInput(activity);
		if ((activity.dialog != null)
				&& (activity.dialog.isShowing())) {
					activity.dialog.dismiss();
					// Only a showing dialog is dismissed and nulled; a dialog that exists but is
					// hidden keeps its reference.
					activity.dialog = null;
		}
		activity.mobileEdit.setText("");
	}
}
