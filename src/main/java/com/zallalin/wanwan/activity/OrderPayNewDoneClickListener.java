/*
 * Click listener for a finished payment: it opens the matching screen for orderId, calls
 * onPaySuccess, shows a success toast and closes the page with RESULT_OK.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zallalin.wanwan.activity.huodong.YewanDeailActivity;

final class OrderPayNewDoneClickListener implements android.view.View.OnClickListener {
	final OrderPayNewActivity activity;

	OrderPayNewDoneClickListener(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
	}

	@Override
	public final void onClick(View view) {
		// With an hdId, YewanDeailActivity opens only when hasOrder is false; without an hdId,
		// OrderStateNewActivity always opens. The success steps below run in every case.
		if (!TextUtils.isEmpty(activity.hdId)){
			if(!activity.hasOrder){
				Intent intent = new Intent(activity, YewanDeailActivity.class);
				intent.putExtra("extra_order_id", activity.orderId);
				activity.startActivity(intent);
			}
		}else{
			Intent intent = new Intent(activity, OrderStateNewActivity.class);
			intent.putExtra("extra_order_id", activity.orderId);
			activity.startActivity(intent);
		}
		OrderPayNewActivity.onPaySuccess(activity);
		Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
