/*
 * Confirm button for the bind-mobile screen. After refocusing the input and closing any showing
 * dialog, it either goes to login when onlyBindMobile is set, or hands the typed number back to
 * the caller, and finishes in both cases.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

final class MobileConfirmClickListener implements View.OnClickListener {
	final ZallalinBindMobileActivity activity;
  
  MobileConfirmClickListener(ZallalinBindMobileActivity activity){
    this.activity=activity;
  }
  
	@Override
	public final void onClick(View v) {
		ZallalinBindMobileActivity.focusMobileInput(this.activity);
		if ((this.activity.dialog != null)
				&& (this.activity.dialog.isShowing())) {
			this.activity.dialog.dismiss();
			this.activity.dialog = null;
		}
		String mobile = this.activity.mobileEdit.getText().toString();
		if (this.activity.onlyBindMobile) {
			CommonUtil.goToLogin(this.activity);
			this.activity.finish();
		} else {
			Intent data = new Intent();
			data.putExtra("mobile", mobile);
			// The typed number travels under the "mobile" extra together with RESULT_CANCELED, so
			// the caller has to read the data even for a cancelled result.
			this.activity.setResult(Activity.RESULT_CANCELED, data);
      this.activity.finish();
		}
	}
}
