package com.zallalin.wanwan.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the clear icon of an EditTextWithClear as its text changes.
 */
final class ClearIconWatcher implements TextWatcher {
	final EditTextWithClear editText;

	ClearIconWatcher(EditTextWithClear editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.updateClearIcon();
	}
}
