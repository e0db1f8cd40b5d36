/*
 * Click handler that only dismisses the owning photo popup; it is used for the graph-type
 * variant's background tap.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class PhotoPopupOutsideCloseListener implements View.OnClickListener {
	final PhotoActionPopup owner;

	PhotoPopupOutsideCloseListener(PhotoActionPopup popup) {
		this.owner = popup;
	}

	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
