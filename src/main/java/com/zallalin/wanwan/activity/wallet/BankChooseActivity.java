/*
 * Lists six banks and returns the name of the tapped one to the caller. onCreate wires each bank
 * view to onClick, which maps the view id to a fixed name. onClick passes that name to
 * returnBankName, which sets the result and closes the screen. Leaving by the title bar or the
 * back key sets no result, so the caller receives no data and no "extra_bank".
 */
package com.zallalin.wanwan.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class BankChooseActivity extends FragmentActivity implements View.OnClickListener,ScrollPositionCallback{
	private View icbcOption;
	private View ccbOption;
	private View bocOption;
	private View abcOption;
	private View cmbOption;
	private View bocomOption;
	private TitleLayout titleLayout;
	@Override
	public final void onPositionChanged(int position) {
		// Going back here sets no result, so the caller's bank field keeps its old value.
		if (position == 0) {
			onBackPressed();
		}
	}
	@Override
	public void onClick(View v) {
		// An id that matches none of the six leaves the screen open.
		int id = v.getId();
		if(id==R.id.zallalin_wallet_bank_gongshang) {
			returnBankName("中国工商银行");
		}else if(id==R.id.zallalin_wallet_bank_jianshe) {
			returnBankName("中国建设银行");

		}else if(id==R.id.zallalin_wallet_bank_zhongguo) {
			returnBankName("中国银行");
		}else if(id==R.id.zallalin_wallet_bank_nongye) {
			returnBankName("中国农业银行");
		}else if(id==R.id.zallalin_wallet_bank_zhaoshang) {
			returnBankName("招商银行");
		}else if(id==R.id.zallalin_wallet_bank_jiaotong) {
			returnBankName("交通银行");
		}

	}
	
	/**
	 * Result code 100 and the key "extra_bank" are what ZallalinBindBankActivity checks. The names
	 * must match exactly the strings BankActivity and BankDrawActivity compare against when
	 * choosing a logo.
	 */
	private void returnBankName(String bankName) {
		Intent data = new Intent();
		data.putExtra("extra_bank", bankName);
		setResult(100, data);
		finish();
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_bank_choose);
		titleLayout = (TitleLayout) findViewById(R.id.title_my_wallet);
		titleLayout.setPositionCallback(this);
		// These six views are kept only so that the click listener can be attached to them.
		icbcOption = findViewById(R.id.zallalin_wallet_bank_gongshang);
		ccbOption = findViewById(R.id.zallalin_wallet_bank_jianshe);
		bocOption = findViewById(R.id.zallalin_wallet_bank_zhongguo);
		abcOption = findViewById(R.id.zallalin_wallet_bank_nongye);
		cmbOption = findViewById(R.id.zallalin_wallet_bank_zhaoshang);
		bocomOption = findViewById(R.id.zallalin_wallet_bank_jiaotong);
		icbcOption.setOnClickListener(this);
		ccbOption.setOnClickListener(this);
		bocOption.setOnClickListener(this);
		abcOption.setOnClickListener(this);
		cmbOption.setOnClickListener(this);
		bocomOption.setOnClickListener(this);
	}

}
