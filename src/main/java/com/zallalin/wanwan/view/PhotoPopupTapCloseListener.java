/*
 * Click handler that only dismisses the owning photo popup; it is used for the tap-photo layout's
 * background.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class PhotoPopupTapCloseListener implements View.OnClickListener {
	final PhotoActionPopup owner;

	PhotoPopupTapCloseListener(PhotoActionPopup popup) {
		this.owner = popup;
	}

	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
