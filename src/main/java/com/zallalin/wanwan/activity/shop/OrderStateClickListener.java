/*
 * Button handler inside the payment error dialog. It reaches the activity through the dialog
 * runnable and its listener. It opens the order state screen for pendingText with state "2" and
 * the return-home extra, under request code 1000.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.OrderStateActivity;

final class OrderStateClickListener implements View.OnClickListener {

	final ShowPayDialogRunnable dialogRunner;

	OrderStateClickListener(ShowPayDialogRunnable showPayDialogRunnable) {
		dialogRunner = showPayDialogRunnable;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.dialogRunner.listener.activity,
				OrderStateActivity.class);
		// The id comes from the activity's pendingText, not from the order id shown in the dialog.
		intent.putExtra("extra_order_id",
				dialogRunner.listener.activity.pendingText);
		intent.putExtra("extra_order_state", "2");
		intent.putExtra("extra_order_2_home", true);
		dialogRunner.listener.activity.startActivityForResult(intent, 1000);
	}
}
