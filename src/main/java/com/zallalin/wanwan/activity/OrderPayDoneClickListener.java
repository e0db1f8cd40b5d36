/*
 * Click listener that closes backDialog and always finishes the activity. When goState is set, it
 * first opens the order state screen for orderId.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

final class OrderPayDoneClickListener implements android.view.View.OnClickListener {
	final OrderPayActivity activity;

	OrderPayDoneClickListener(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void onClick(View view) {
		OrderPayActivity.dismissDialog(activity.backDialog);
		if(activity.goState){
		// Order types 1, 2 and 5 open OrderStateActivity; any other type, for example 3, opens
		// OrderState2Activity.
		if (2 == activity.orderType|| 1 == activity.orderType||5 == activity.orderType) {
			
			Intent intent = new Intent(activity, OrderStateActivity.class);
			intent.putExtra("extra_order_id", activity.orderId);
			activity.startActivity(intent);
		} else {
			
			Intent intent = new Intent(activity, OrderState2Activity.class);
			intent.putExtra("extra_order_id", activity.orderId);
			activity.startActivity(intent);
		}
		}
		// Finishing happens whether goState is set or not.
		activity.finish();
	}
}
