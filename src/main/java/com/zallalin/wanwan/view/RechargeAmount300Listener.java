/*
 * Reports 300 to the pay-type callback on each click. Unlike the 100 option, it does not dismiss
 * the recharge popup itself.
 */
package com.zallalin.wanwan.view;

import android.view.View;

import com.zallalin.wanwan.util.PayTypeSelectedListener;

final class RechargeAmount300Listener implements View.OnClickListener {
	final RechargePopup owner;
	private final PayTypeSelectedListener callback;

	RechargeAmount300Listener(RechargePopup rechargePopup,PayTypeSelectedListener listener) {
		this.owner = rechargePopup;
		this.callback = listener;
	}

	@Override
	public final void onClick(View view) {
		callback.onPayTypeSelected(300);
	}
}
