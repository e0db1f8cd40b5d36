/*
 * Shows the wallet balance and a withdraw action. onCreate starts two threads, BalanceFetcher and
 * WalletInfoFetcher, each given this activity. Until bindFlag is "1", the withdraw button opens
 * the bank-binding screen. After that it shows a loading dialog and starts WithdrawInfoFetcher.
 * withdraw runs WithdrawSubmitTask on a new thread, and showWithdrawSuccess writes the new balance
 * text and shows a toast.
 */
package com.zallalin.wanwan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.activity.wallet.ZallalinBindBankActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.beldedor.wanwan.shanghu.MeIncomeActivity;

import java.text.DecimalFormat;

/**
 * 钱包信息页面
 */
public class MoreWalletActivity2 extends ZallalinFragmentActivity implements
		View.OnClickListener, ScrollPositionCallback {
	
	private TitleLayout titleLayout;

	TextView balanceView;

	private TextView withdrawButton;
	
	private BalanceFetcher firstThread;

	private WalletInfoFetcher secondThread;
	
	Dialog loadingDialog;
	
	/**
	 * The pattern always prints two decimals and at least one integer digit, so 5 becomes 5.00 and
	 * 0.5 becomes 0.50.
	 */
	DecimalFormat moneyFormat = new DecimalFormat("#0.00");

	int requestCode = 3001;
	
	String bankState = "1";
	String bindFlag = "0";
	String amount = "";
	String balance = "0";

	/**
	 * 显示新的余额并提示提现成功
	 */
	static void showWithdrawSuccess(MoreWalletActivity2 activity, String balanceText) {
		// balanceText is shown exactly as given, after the currency sign.
		activity.balanceView.setText("￥" + balanceText);
		CommonUtil.showToast(activity, "提现成功");
	}

	/**
	 * 提现，提现后余额剩 rest 元
	 */
	final void withdraw(String rest) {
		// A plain new Thread keeps the submission off the UI thread.
		new Thread(new WithdrawSubmitTask(this, rest)).start();
	}

	public final void dismissLoading() {
		// Does nothing when no dialog exists or it is already hidden. cancel, unlike dismiss, also
		// triggers any cancel listener on the dialog.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100, the binding screen started from onClick, with RESULT_OK and non-null
		// data marks the card as bound. The next withdraw click then takes the loading path.
		if(data != null && requestCode == 100 && resultCode == RESULT_OK){
			bindFlag = "1";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131099825:
			if("1".equals(bindFlag)){
				// Any dialog still showing is closed and its reference dropped first, so only one
				// loading dialog is held at a time.
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				loadingDialog = PopUtil.showLoadingDialog(this, "请稍等...");
				new WithdrawInfoFetcher(this).start();
			}else{
				Intent intent = new Intent();
				intent.setClass(this, ZallalinBindBankActivity.class);
				startActivityForResult(intent, 100);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Created during construction, before onCreate starts the fetcher threads that receive this
	 * activity.
	 */
	Handler handler = new WalletHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903181);
		titleLayout = (TitleLayout) findViewById(2131099806);
		balanceView = (TextView) findViewById(2131100229);
		withdrawButton = (TextView) findViewById(2131099825);
		titleLayout.setPositionCallback(this);
		withdrawButton.setOnClickListener(this);
		firstThread = new BalanceFetcher(this);
		firstThread.start();
		secondThread = new WalletInfoFetcher(this);
		secondThread.start();
	}

	@Override
	public final void onPositionChanged(int position) {
		// Position 0 goes back and position 1 opens MeIncomeActivity with FLAG_ACTIVITY_NEW_TASK;
		// other positions are ignored.
		if (position == 0) {
			onBackPressed();
		} else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(this, MeIncomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

}
