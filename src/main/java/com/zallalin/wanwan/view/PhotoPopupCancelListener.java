/*
 * Click handler that only dismisses the owning photo popup; it is wired to the tap-photo layout's
 * cancel button.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class PhotoPopupCancelListener implements View.OnClickListener {
	final PhotoActionPopup owner;

	PhotoPopupCancelListener(PhotoActionPopup photoActionPopup) {
		this.owner = photoActionPopup;
	}

	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
