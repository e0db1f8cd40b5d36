/*
 * Clears the shared PayController.paying flag each time the recharge popup is dismissed, whether
 * by an option, the cancel button or other code.
 */
package com.zallalin.wanwan.view;

import android.widget.PopupWindow;

import com.zallalin.wanwan.util.PayController;

final class RechargePopupDismissListener implements PopupWindow.OnDismissListener {
	
	final RechargePopup owner;

	RechargePopupDismissListener(RechargePopup rechargePopup) {
		this.owner = rechargePopup;
	}

	@Override
	public final void onDismiss() {
		PayController.paying = false;
	}
}
