package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * The contact button of the frozen-account dialog: dismisses it and dials the service number.
 */
final class FrozenContactClickListener implements View.OnClickListener {
	final LoginByPhonePageFragment fragment;

	FrozenContactClickListener(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.frozenAccountDialog != null && fragment.frozenAccountDialog.isShowing()) {
			fragment.frozenAccountDialog.dismiss();
		}
		CommonUtil.dialPhone(fragment.activity, fragment.getResources().getString(R.string.phone));
	}
}
