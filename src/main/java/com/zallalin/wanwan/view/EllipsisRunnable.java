/*
 * Clamps the theme text to two lines and shows the expand control when it runs longer; otherwise
 * it hides the control.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class EllipsisRunnable implements Runnable {

	final WanQuanItemLayout layout;

	EllipsisRunnable(final WanQuanItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		if (layout.themeText.getLineCount() > 2) {
			layout.themeText.setMaxLines(2);
			layout.expandText.setVisibility(View.VISIBLE);
		} else {
			layout.expandText.setVisibility(View.GONE);
		}
	}

}
