/*
 * Main-thread handler for the wallet screen that keeps the formatted balance and runs the
 * withdrawal tip dialog. Message 1 carries the user profile and sets the balance. Message 2
 * carries withdrawal info and sets the request code, amount, withdraw state and bank flag. Message
 * 0 builds the tip dialog from those stored values, so it shows only what earlier messages 1 and 2
 * left; before message 1, the balance counts as zero.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.UserExpand;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 钱包、我的钱包、我的余额 Handler */
final class WalletHandler extends Handler {
	final MoreWalletActivity2 activity;

    WalletHandler(MoreWalletActivity2 moreWalletActivity) {
		activity = moreWalletActivity;
	}

	/**
	 * Formatted balance from message 1; case 0 parses it back to a double.
	 */
	private String balance;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// An open loading dialog is dismissed, and the same field then holds the tip dialog.
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			final Object withdraw_return = msg.obj;

			double money = 0.00;
			if(!TextUtils.isEmpty(balance)) {
				money = Double.parseDouble(balance);
			}

            // 今天已提现过
            if ("1".equals(activity.bankState)) {
				// When bankState is "1", only the already-withdrawn tip is shown, with no action
				// listener.
				activity.loadingDialog = PopUtil.showTipDialog(activity,"今天已提现过了~","满￥300可申请提款一次，每日一次，免手续费！", null, null);
			} else {
                String tx_info = "未提现：￥" + money;

				// Thresholds: below 300 the button reads as not eligible, above 79999 it offers
				// 79999, and otherwise it offers the whole balance. Example: 500.5 offers
				// "申请提现￥500.5".
				activity.loadingDialog = PopUtil.showTipDialog(activity,
												   tx_info,
												   (money < 300 ?
													"满￥300可申请提款一次，每日一次，免手续费！" :
													(money > 79999.00 ?
													 "为了您的账户安全，单日提现限制为79999。若有疑问，清联系客服。" :
													 "满￥300可申请提款一次，每日一次，免手续费！")),
												   (money < 300 ?
													"不满提现条件" :
													(money > 79999.00 ?
													 "申请提现￥79999" :
													 ("申请提现￥" + money))),
												   new WithdrawClickListener(this, money));
			}
			break;
		case 1:
			// 解析用户扩展信息
			final UserExpand userExpand = (UserExpand) msg.obj;
			if(userExpand != null && userExpand.getBalance() != null) {
				// The balance arrives in cents, so "12345" becomes 123.45 before the activity's
				// money format is applied.
				balance = activity.moneyFormat.format(Double.parseDouble(userExpand.getBalance()) / 100);

				// 设置余额显示
				activity.balanceView.setText("￥" + balance);
				activity.balance = balance;
			}
			break;
		case 2:
			// 解析提现信息
			BaseHttpResult wallet_return = (BaseHttpResult) msg.obj;
			// The code, message and data fields are copied onto the activity for later use.
			activity.requestCode = wallet_return.getCode();
			activity.amount = wallet_return.getMessage();
			String remark = wallet_return.getData();
			// Defaults: a missing isdraw counts as "1", which case 0 shows as already withdrawn
			// today, and a missing isbd counts as "0".
			try {
				JSONObject remarkObj = new JSONObject(remark);
				// 1表示用户不可以提现
				activity.bankState = CommonUtil.getJsonString(remarkObj, "isdraw", "1");
				// 用户银行信息是否完善
				activity.bindFlag = CommonUtil.getJsonString(remarkObj, "isbd", "0");
			} catch (JSONException e) {
				// A malformed remark leaves the earlier bankState and bindFlag unchanged.
				e.printStackTrace();
			}
			break;
		}
	}

}
