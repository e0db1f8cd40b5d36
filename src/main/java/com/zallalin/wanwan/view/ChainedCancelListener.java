/*
 * Cancel-button handler that first runs the caller-supplied click listener, if there is one, and
 * then dismisses the owning photo popup, in that order.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class ChainedCancelListener implements View.OnClickListener {
	final PhotoActionPopup owner;
	private final View.OnClickListener listener;

	ChainedCancelListener(PhotoActionPopup photoActionPopup, View.OnClickListener listener) {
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
