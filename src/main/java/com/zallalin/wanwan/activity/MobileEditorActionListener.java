/*
 * Lets the keyboard's done key submit the bind-mobile form.
 */
package com.zallalin.wanwan.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zallalin.wanwan.util.CommonUtil;

final class MobileEditorActionListener implements TextView.OnEditorActionListener {
	final ZallalinBindMobileActivity activity;
  
  MobileEditorActionListener(ZallalinBindMobileActivity activity){
    this.activity=activity;
  }
  
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consume = false;
		// 6 is the platform's IME done action. Only that action hides the keyboard, submits and is
		// consumed; any other action returns false so default handling runs.
		if (actionId == 6) {
			CommonUtil.hideKeyboard(this.activity, 
        this.activity.focusEdit);
			this.activity.submit();
			consume = true;
		}
		return consume;
	}
}
