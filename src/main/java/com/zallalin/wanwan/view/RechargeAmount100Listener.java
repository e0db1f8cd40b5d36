/*
 * Handler for the 100 option of the recharge popup. Only when it is built with flag true does a
 * click report 100 to the pay-type callback and then close the popup; otherwise clicks are
 * ignored.
 */
package com.zallalin.wanwan.view;

import android.view.View;

import com.zallalin.wanwan.util.PayTypeSelectedListener;

final class RechargeAmount100Listener implements View.OnClickListener {
	final RechargePopup owner;
	private final boolean flag;
	private final PayTypeSelectedListener callback;

	RechargeAmount100Listener(RechargePopup rechargePopup, boolean flag,PayTypeSelectedListener listener) {
		this.owner = rechargePopup;
		this.flag = flag;
		this.callback = listener;
	}

	@Override
	public final void onClick(View view) {
		if (this.flag) {
			callback.onPayTypeSelected(100);
			owner.dismiss();
		}
	}
}
