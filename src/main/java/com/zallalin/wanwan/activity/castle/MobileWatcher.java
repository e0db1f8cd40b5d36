package com.zallalin.wanwan.activity.castle;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

/**
 * Watches the mobile input: the form counts as filled while name, mobile and address are
 * all non-empty.
 */
final class MobileWatcher extends CustomTextWatcher {
	final UserAddressActivity activity;

	MobileWatcher(UserAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		activity.formValid = !TextUtils.isEmpty(activity.nameEdit.getText())
				&& !TextUtils.isEmpty(activity.mobileEdit.getText())
				&& !TextUtils.isEmpty(activity.addressEdit.getText());
	}
}
