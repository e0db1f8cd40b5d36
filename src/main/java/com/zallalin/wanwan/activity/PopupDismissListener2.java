/*
 * Handles a click that does nothing but dismiss the given image source popup.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class PopupDismissListener2 implements View.OnClickListener {

	final ImageSourcePopup popup;

	PopupDismissListener2(ImageSourcePopup popup) {
		this.popup = popup;
	}

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
