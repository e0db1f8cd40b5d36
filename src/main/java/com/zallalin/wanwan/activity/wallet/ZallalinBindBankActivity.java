/*
 * Form for binding a bank card with a holder name, card number, bank, address and remark.
 * afterTextChanged re-reads all five fields on any edit. It enables submission only when all five
 * are filled and the card number has 16 to 19 characters. The bank and address come back from
 * BankChooseActivity (request 100) and ZallalinChooseAddressActivity (request 102) through
 * onActivityResult. Submitting shows a confirm dialog, and confirming runs BindBankTask. On back,
 * any stored result's code is handed to the caller.
 */
package com.zallalin.wanwan.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinChooseAddressActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class ZallalinBindBankActivity extends FragmentActivity implements TextWatcher, View.OnClickListener ,ScrollPositionCallback{
	private TitleLayout titleLayout;
	ImageView bankIcon;
	TextView bankIconHint;
		private EditText nameEdit;	
		private EditText cardNumEdit;
		private EditText bankEdit;
		private EditText addressEdit;
		private EditText remarkEdit;
		private TextView submitButton;
		/**
		 * Only afterTextChanged sets this, and onClick reads it before showing the confirm dialog.
		 */
		private boolean canSubmit = false;
		private Dialog confirmDialog;
		/**
		 * These hold the last values read by afterTextChanged, plus the region values from the
		 * address chooser.
		 */
		String accountName,cardNumber,bankName,remark,province,city,provinceId,cityId;
		private String address;
		/**
		 * When this is non-null, its code is returned to the caller by onBackPressed.
		 */
		BaseHttpResult result;
		View divider;
	@Override
	public final void onPositionChanged(int position) {
		// This goes through the onBackPressed override below, so the bind result is still
		// returned.
		if (position == 0) {
			onBackPressed();
		}

	}	


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// All five fields share this watcher, so the whole form is checked again whichever field
		// changed.
		accountName = nameEdit.getText().toString();
		cardNumber = cardNumEdit.getText().toString();
		bankName = bankEdit.getText().toString();
		address = addressEdit.getText().toString();
		remark = remarkEdit.getText().toString();
		if(TextUtils.isEmpty(accountName)||TextUtils.isEmpty(cardNumber)||TextUtils.isEmpty(bankName)||TextUtils.isEmpty(address)||TextUtils.isEmpty(remark)){
			submitButton.setBackgroundResource(R.drawable.btn_bound_pressed_bg);
			canSubmit = false;
		}else{
			// A 15-digit number keeps the button off, 16 to 19 digits turn it on, and 20 turns it
			// off again.
			if(16<=cardNumber.length() && cardNumber.length()<=19){
				submitButton.setBackgroundResource(R.drawable.btn_bound_bg);
				canSubmit = true;
			}else{
				submitButton.setBackgroundResource(R.drawable.btn_bound_pressed_bg);
				canSubmit = false;
			}
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Leaving a chooser with the back key gives no data, so the field keeps its old value.
		if (data == null)
			return;
		// These codes match the request sent to BankChooseActivity and its result code 100.
		// Setting the text runs afterTextChanged again.
		if (requestCode == 100 && resultCode == 100) {
			String bankName = data.getStringExtra("extra_bank");
			if (!TextUtils.isEmpty(bankName)){
				bankEdit.setText(bankName);
			}
		}else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
			addressEdit.setText(data.getStringExtra("address"));
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			provinceId = data.getStringExtra("provinceid");
			cityId = data.getStringExtra("cityid");
		}
	}


	@Override
	public void onBackPressed() {
		// The result is set before leaving, so that it goes with the finish.
		if (result != null) {
			Intent data = new Intent();
			data.putExtra("type_bind_state", result.getCode());
			setResult(Activity.RESULT_OK, data);
		}
		super.onBackPressed();
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.zallalin_my_wallet_yinhangka_bind_bangding_bt_ll) {
			// Nothing happens until the form passes the checks in afterTextChanged.
			if(canSubmit){
				String remarkString =remarkEdit.getText().toString() ;
				// An empty remark would be shown as "无" in the dialog.
				String remark  = TextUtils.isEmpty(remarkString)? "无" :remarkString;
				// This activity is passed to the dialog as its click listener.
				confirmDialog = PopUtil.showConfirmDialog(this, accountName, cardNumber, bankName, address,this, remark);
			}
		}else if(id==R.id.zallalin_my_wallet_yinhangka_bind_bankname_et_ll) {
			Intent intent = new Intent();
			intent.setClass(this, BankChooseActivity.class);
			startActivityForResult(intent, 100);

		}else if(id==R.id.zallalin_my_address_choose_ll) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinChooseAddressActivity.class);
			startActivityForResult(intent, 102);

		}else if(id==R.id.zallalin_my_wallet_yinhangka_bind_submit_tv || id==R.id.pop_right) {
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			new BindBankTask(this).execute();
		}
	}
	
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zallalin_my_wallet_yinhangka_bind);
		
		titleLayout=(TitleLayout) findViewById(R.id.title_my_wallet);
		titleLayout.setPositionCallback(this);
		nameEdit = (EditText) findViewById(R.id.zallalin_my_wallet_yinhangka_bind_name_et);
		cardNumEdit = (EditText) findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bankcard_et);
		bankEdit = (EditText) findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bankname_et_ll);
		addressEdit = (EditText) findViewById(R.id.zallalin_my_address_choose_ll);
		remarkEdit = (EditText) findViewById(R.id.zallalin_my_wallet_yinhangka_bind_backup_et);
		submitButton = (TextView) findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bangding_bt_ll);
		divider = findViewById(R.id.line2_divider);
		bankIcon = (ImageView) findViewById(R.id.zallalin_my_wallet_yinhangka_bank_icon_iv);
		bankIconHint = (TextView) findViewById(R.id.zallalin_my_wallet_yinhangka_bank_icon_hint_tv);
		nameEdit.addTextChangedListener(this);
		cardNumEdit.addTextChangedListener(this);
		bankEdit.addTextChangedListener(this);
		addressEdit.addTextChangedListener(this);
		remarkEdit.addTextChangedListener(this);
		// Because the field is not focusable, the bank cannot be typed in; a tap opens the bank
		// list instead.
		bankEdit.setFocusable(false);
		bankEdit.setOnClickListener(this);
		addressEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	
	
}
