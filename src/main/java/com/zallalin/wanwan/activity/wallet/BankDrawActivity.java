/*
 * Withdrawal screen that shows the bound card or a bind prompt from a server result passed under
 * "extra_obj". refreshDrawInfo parses that result into fields that onClick reads later. isDraw
 * blocks a second withdrawal on the same day, and balance caps the amount. afterTextChanged keeps
 * the field to a number with at most two decimals and no more than 79999. When a tap passes every
 * rule, a waiting dialog is shown and DrawMoneySubmitThread is started.
 */
package com.zallalin.wanwan.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import org.json.JSONObject;

public class BankDrawActivity extends ZallalinFragmentActivity implements TextWatcher, View.OnClickListener,ScrollPositionCallback{

	private TitleLayout titleLayout;
	private View boundLayout;
	private ImageView bankLogo;
	private TextView cardTailText;
	EditText amountEdit;
	TextView errorText;
	private TextView withdrawButton;
	private View unboundLayout;
	private View bindBankButton;
	BaseHttpResult result;
	BaseHttpResult pendingResult;
	private String isBd;
	private String balance;
	private String isDraw;
	private String openBank;
	private String cardNo;
	String pendingNote;
	Dialog loadingDialog;
	Handler handler = new BankDrawHandler(this);
	
	/**
	 * Parses the same fields as BankActivity. The logo is picked per bank name, and the bank name
	 * and masked card number share one text view.
	 */
	final void refreshDrawInfo() {
		if(result == null){
			// There is no result yet, so loading starts in the background and nothing is drawn
			// now.
			new DrawInfoThread(this).start();
		}else{
			
			try {
				JSONObject info = new JSONObject(result.getInfo());
				isBd = CommonUtil.getJsonString(info, "isbd", "");
				balance = CommonUtil.getJsonString(info, "money", "");
				isDraw = CommonUtil.getJsonString(info,"isdraw","");
				if (info.has("mb")) {
					JSONObject mb = info.getJSONObject("mb");
					openBank = CommonUtil.getJsonString(mb, "openbank", "");
					cardNo = CommonUtil.getJsonString(mb, "cardno", "");
				}
				// Any isbd value other than empty or "0" counts as bound.
				if (TextUtils.isEmpty(isBd) || "0".equals(isBd)) {
					//未绑定
					boundLayout.setVisibility(View.GONE);
					unboundLayout.setVisibility(View.VISIBLE);
				}else{
					//已绑定
					boundLayout.setVisibility(View.VISIBLE);
					unboundLayout.setVisibility(View.GONE);
				}
				
				// Only these six names get a logo; any other name leaves the image view as it was.
				if (!TextUtils.isEmpty(openBank)) {
					if("中国工商银行".equals(openBank)){
						bankLogo.setImageResource(R.drawable.icon_card_dialog_icbc);
					}else if("中国建设银行".equals(openBank)){
						bankLogo.setImageResource(R.drawable.icon_card_dialog_ccb);
					}else if("中国银行".equals(openBank)){
						bankLogo.setImageResource(R.drawable.icon_card_dialog_boc);
					}else if("中国农业银行".equals(openBank)){
						bankLogo.setImageResource(R.drawable.icon_card_dialog_abc);
					}else if("招商银行".equals(openBank)){
						bankLogo.setImageResource(R.drawable.icon_card_dialog_cmb);
					}else if("交通银行".equals(openBank)){
						bankLogo.setImageResource(R.drawable.icon_card_dialog_bocom);
					}
				}
				// For example, openBank "中国银行" with cardNo "6222021234567890123" shows "中国银行****
				// **** **** 0123".
				cardTailText.setText(openBank + "**** **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length()));
			} catch (Exception e) {
				
			}
		}
	}
	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			onBackPressed();
		}

	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		
		// Every edit hides the last error, and the button background shows whether the field is
		// empty.
		errorText.setVisibility(View.INVISIBLE);
		if (editable.length() > 0) {
			withdrawButton.setBackgroundResource(R.drawable.btn_bound_bg);
		} else {
			withdrawButton.setBackgroundResource(R.drawable.btn_bound_pressed_bg);
		}
		String temp = editable.toString();
		// Each setText below runs this method again, because the watcher stays attached. Each step
		// shortens or clears the text, so the repeats end on an accepted value. A leading point is
		// not allowed, so ".5" is cleared.
		if (temp.startsWith(".")) {
			amountEdit.setText("");
			return;
		} else if (temp.startsWith("0") && temp.length() == 2 && !temp.startsWith("0.")) {
			amountEdit.setText("0");
			amountEdit.setSelection(1);
			return;
		}
		if(temp.contains(".")){
			int end = temp.indexOf(".");
			// This catches more than two decimals. "12.345" has length 6 with the point at index
			// 2, and 6 - 2 = 4 > 3, so the last character is removed, giving "12.34".
			if (temp.length() - end>3) {
				String newText = temp.substring(0, temp.length()-1);
				amountEdit.setText(newText);
				amountEdit.setSelection(newText.length());
				return;
			}
		}
		if (!TextUtils.isEmpty(temp)) {
			double amount = Double.parseDouble(temp);
			// Above 79999 the last character is removed, so "80000" becomes "8000".
			if (amount > 79999) {
				String newText = temp.substring(0, temp.length()-1);
				amountEdit.setText(newText);
				amountEdit.setSelection(newText.length());
			}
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
	public void onClick(View v) {
		int id = v.getId();
		// Binding closes this screen, so going back from the bind screen skips it.
		if(id==R.id.zallalin_my_wallet_yinhangka_bind_bt) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinBindBankActivity.class);
			startActivity(intent);
			finish();
		}else if(id==R.id.zallalin_my_wallet_yinhangka_draw_bt) {
			// isdraw "1" means a withdrawal was already made today. The tip is shown and nothing
			// is checked or sent.
			if (!TextUtils.isEmpty(isDraw) && ("1".equals(isDraw)) ) {
				PopUtil.showDrawTip(this, "今天已提现过了~", "满￥300可申请提款一次，每日一次，免手续费！",null,null);
				} else {
					String amountText = amountEdit.getText().toString();
					// an empty field counts as zero and falls under the minimum amount
					double amount = TextUtils.isEmpty(amountText) ? 0 : Double.parseDouble(amountText);
					// The checks run in this order, so an amount of 100 reports the minimum even
					// when the balance is also too low.
					if (amount < 300) {
						errorText.setVisibility(View.VISIBLE);
						errorText.setText("最低可提现金额300元");
					}else if(amount > 79999){
						errorText.setVisibility(View.VISIBLE);
						errorText.setText("转出金额超限");						
					}else if (TextUtils.isEmpty(balance) || amount > Double.parseDouble(balance) / 100) {
						errorText.setVisibility(View.VISIBLE);
						errorText.setText("余额不足，提款失败");
					} else {
						errorText.setVisibility(View.INVISIBLE);
						// Any dialog still showing is closed first, so two never stack.
						if (loadingDialog!=null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
							loadingDialog = null;
						}
						loadingDialog = PopUtil.showWaitingDialog(this, "请稍等...");
						new DrawMoneySubmitThread(this).start();
					}
				}
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_bank_draw);
		result = (BaseHttpResult) getIntent().getSerializableExtra("extra_obj");
		titleLayout = (TitleLayout) findViewById(R.id.title_my_wallet);
		boundLayout = findViewById(R.id.zallalin_my_wallet_yinhangka_layout);
		amountEdit = (EditText) findViewById(R.id.frag_wallet_bank_draw_num_et);
		// The hint is sized at 14, in dip because of the true flag, over its whole length.
		SpannableString ss = new SpannableString("1-2个工作日内到账，最低可提现300.00元");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannedString hint = new SpannedString(ss);
		amountEdit.setHint(hint );
		// This watcher makes afterTextChanged run on every edit of the amount field.
		amountEdit.addTextChangedListener(this);
		withdrawButton = (TextView) findViewById(R.id.zallalin_my_wallet_yinhangka_draw_bt);
		errorText = (TextView) findViewById(R.id.frag_wallet_bank_draw_error_tv);
		bankLogo = (ImageView) findViewById(R.id.zallalin_my_wallet_bankcard_iv);
		cardTailText = (TextView) findViewById(R.id.zallalin_my_wallet_bankcard_bankname_tv);
		unboundLayout = findViewById(R.id.zallalin_my_wallet_yinhangka_unbind_layout);
		bindBankButton = findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bt);
		bindBankButton.setOnClickListener(this);
		titleLayout.setPositionCallback(this);

		withdrawButton.setOnClickListener(this);
		
		refreshDrawInfo();
	}

	
}
