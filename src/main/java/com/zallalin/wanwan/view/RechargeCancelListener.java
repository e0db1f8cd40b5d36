/*
 * Default cancel handler for the recharge popup, used when the caller supplies none; it only
 * dismisses.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class RechargeCancelListener implements View.OnClickListener {
	final RechargePopup owner;

	RechargeCancelListener(RechargePopup rechargePopup) {
		this.owner = rechargePopup;
	}

	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
