/*
 * Filters the city list as the user types. Every text change hides the floating city header and
 * passes the full current text to ActivityAddFriends.filterData; the before and after callbacks do
 * nothing.
 */
package com.zallalin.wanwan.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 
 * 搜索
 */
final class SearchTextWatcher implements TextWatcher {
	final ActivityAddFriends activity;

	SearchTextWatcher(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.cityLayout.setVisibility(View.GONE);
		ActivityAddFriends.filterData(activity, s.toString());
	}
}
