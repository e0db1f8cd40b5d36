/*
 * Click listener that only dismisses the dialog passed to it; the stored activity reference takes
 * no part in onClick.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderState2DismissListenerB implements View.OnClickListener {

	final OrderState2Activity activity;
	private final AlertDialog dialog;

	OrderState2DismissListenerB(OrderState2Activity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
