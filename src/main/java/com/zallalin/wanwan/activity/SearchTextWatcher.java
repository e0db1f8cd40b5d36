/*
 * Runs a new address search after every edit of the search text, with no delay or batching, so
 * typing five characters starts five searches.
 */
package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final AtPositionActivity1 activity;

	SearchTextWatcher(AtPositionActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.activity.searchAddress();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
