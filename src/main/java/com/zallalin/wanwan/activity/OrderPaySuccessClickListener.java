/*
 * Click listener that treats payment as done: it opens OrderStateNewActivity for orderId, runs
 * onPaySuccess, shows a success toast and finishes with RESULT_OK. Unlike the handler's success
 * path, it checks neither goState nor orderType.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class OrderPaySuccessClickListener implements android.view.View.OnClickListener {
	final OrderPayActivity activity;

	OrderPaySuccessClickListener(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, OrderStateNewActivity.class);
		intent.putExtra("extra_order_id", activity.orderId);
		activity.startActivity(intent);
		
		OrderPayActivity.onPaySuccess(activity);
		
		Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
