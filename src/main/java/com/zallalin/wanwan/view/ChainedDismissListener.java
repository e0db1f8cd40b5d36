/*
 * Background-tap handler shaped like the cancel one: the caller's listener runs first when
 * non-null, and then the owning photo popup is dismissed.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class ChainedDismissListener implements View.OnClickListener {
	final PhotoActionPopup owner;
	private final View.OnClickListener listener;

	ChainedDismissListener(PhotoActionPopup photoActionPopup, View.OnClickListener listener) {
		this.owner = photoActionPopup;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		if (this.listener != null) {
			this.listener.onClick(view);
		}
		this.owner.dismiss();
	}
}
