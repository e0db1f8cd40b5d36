/*
 * Passes the tapped theme to the layout's themeClickListener, which is read at click time, so a
 * listener set after binding still receives taps.
 */
package com.zallalin.wanwan.view;

import android.view.View;

import com.zallalin.wanwan.bean.Theme;

final class ThemeClickListener implements View.OnClickListener {

	private final Theme theme;

	final ThemeAdapter adapter;

	ThemeClickListener(final ThemeAdapter adapter, final Theme theme) {
		this.adapter = adapter;
		this.theme = theme;
	}

	@Override
	public final void onClick(final View v) {
		if (adapter.layout.themeClickListener != null) {
			adapter.layout.themeClickListener.onThemeSelected(theme);
		}
	}

}
