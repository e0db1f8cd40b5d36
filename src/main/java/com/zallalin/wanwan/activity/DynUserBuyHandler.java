package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.pay.a;

/**
 * 0 brings the balance, 1 the gift was given (confirm dialog), 2 it failed with a message,
 * 3 brings Alipay's answer: paid goes on to the gift, otherwise the unfinished-order dialog asks
 * to pay again.
 */
final class DynUserBuyHandler extends Handler {
	final DynUserBuyActivity activity;

	DynUserBuyHandler(DynUserBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.rechargeButton.setText("余额￥" + msg.obj);
			break;
		case 1:
			DynUserBuyActivity.dismissLoadingDialog(activity);
			activity.showConfirmDialog();
			break;
		case 2:
			DynUserBuyActivity.dismissLoadingDialog(activity);
			activity.showToast((String) msg.obj);
			break;
		case 3:
			if ("9000".equals(new a((String) msg.obj).a())) {
				activity.checkPayResult(true);
			} else {
				DynUserBuyActivity.dismissLoadingDialog(activity);
				activity.showOrderDialog();
			}
			break;
		default:
			break;
		}
	}
}
