package com.zallalin.wanwan.activity.castle;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

/**
 * Watches the name input: the form counts as filled while name, mobile and address are
 * all non-empty.
 */
final class NameWatcher extends CustomTextWatcher {
	final UserAddressActivity activity;

	NameWatcher(UserAddressActivity activity) {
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
