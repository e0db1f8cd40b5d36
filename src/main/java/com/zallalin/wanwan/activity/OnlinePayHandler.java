/*
 * Main-thread handler for the online-pay screen. Message 0 shows the order title once the discount
 * info has loaded. Message 1 opens the order payment screen with the computed payable amount and
 * finishes this one. Message 2 shows an error toast, and message 3 shows the load-error view.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OnlinePayHandler extends Handler {
	final OnlinePayActivity activity;

	OnlinePayHandler(OnlinePayActivity onlinePayActivity) {
		activity = onlinePayActivity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			if(activity.order != null) {
				String merFavourText = activity.order.getTitle();
				activity.realPayView.setText(merFavourText);
			}
		}else if (msg.what == 1) {
			String realPay = (String)msg.obj;
			String amount = activity.amountInput.getText().toString();
			Intent payIntent = new Intent(activity, OrderPayNewActivity.class);
			payIntent.putExtra("extra_pid", activity.objId);
			payIntent.putExtra("extra_pname", activity.objName);
			payIntent.putExtra("extra_pmoney", realPay);
			// The amount as typed is sent apart from the payable amount, and both go as strings.
			payIntent.putExtra("extra_orimoney", amount);
			payIntent.putExtra("extra_from_type", 101);
			activity.startActivity(payIntent);
			// Finishing takes this screen off the back stack, so going back skips the amount
			// entry.
			activity.finish();
		}else if (msg.what == 2) {
			String errorMsg = (String)msg.obj;
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
		}else if (msg.what == 3) {
			activity.showLoadError();
		}
	}

}
