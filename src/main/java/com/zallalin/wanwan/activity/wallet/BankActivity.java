/*
 * Shows the user's bound bank card, or a prompt to bind one, from a server result passed in under
 * "extra_obj". onCreate binds the views and then calls refreshBankInfo. refreshBankInfo parses the
 * result's info JSON into fields. It then sets which of the bound and unbound layouts is visible,
 * the card background and logo, the bank name and the last four digits. When no result was passed,
 * refreshBankInfo starts a BankLoadThread instead and draws nothing. Both bind buttons open
 * ZallalinBindBankActivity and close this screen.
 */
package com.zallalin.wanwan.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import org.json.JSONObject;

public class BankActivity extends ZallalinFragmentActivity implements View.OnClickListener,ScrollPositionCallback{
	
	private View boundLayout;
	private RelativeLayout bankBackground;
	private ImageView bankLogo;
	private TextView bankNameText;
	private TextView cardTailText;
	private View unboundLayout;
	private View bindBankButton;
	private String isBd;
	private String money;
	private String isDraw;
	private String openBank;
	private String cardNo;
	private TitleLayout titleLayout;
	/**
	 * Null when the intent carries no "extra_obj"; refreshBankInfo branches on this.
	 */
	BaseHttpResult result;
	String accountInfo;
	Handler handler = new BankDataHandler(this);
	/**
	 * The views must be bound in onCreate before this runs, since the drawing branch uses them
	 * directly.
	 */
	final void refreshBankInfo() {
		if(result == null){
			// There is no result yet, so loading starts in the background and nothing is drawn
			// now.
			new BankLoadThread(this).start();
		}else{
			
			try {
				JSONObject info = new JSONObject(result.getInfo());
				isBd = CommonUtil.getJsonString(info, "isbd", "");
				money = CommonUtil.getJsonString(info, "money", "");
				isDraw = CommonUtil.getJsonString(info,"isdraw","");
				// Without "mb" the bank name and card number keep their earlier values, which are
				// null on the first call.
				if (info.has("mb")) {
					JSONObject mb = info.getJSONObject("mb");
					openBank = CommonUtil.getJsonString(mb, "openbank", "");
					cardNo = CommonUtil.getJsonString(mb, "cardno", "");
				}
				// Any isbd value other than empty or "0", such as "1", counts as bound.
				if (TextUtils.isEmpty(isBd) || "0".equals(isBd)) {
					//未绑定
					boundLayout.setVisibility(View.GONE);
					unboundLayout.setVisibility(View.VISIBLE);
				}else{
					//已绑定
					boundLayout.setVisibility(View.VISIBLE);
					unboundLayout.setVisibility(View.GONE);
				}
				
				// The exact bank name picks the card style. "中国工商银行", "中国银行" and "招商银行" share one
				// background, and "中国农业银行" has its own. Every other name gets a third background,
				// with the "中国建设银行" logo for that bank and one fallback logo for any other name,
				// such as "交通银行".
				if (!TextUtils.isEmpty(openBank)) {
					if("中国工商银行".equals(openBank)||"中国银行".equals(openBank)||"招商银行".equals(openBank)){
						bankBackground.setBackgroundResource(R.drawable.bg_bg_union);
						if("中国工商银行".equals(openBank)){
							bankLogo.setImageResource(R.drawable.icon_card_union_icbc);
						}else if("中国银行".equals(openBank)){
							bankLogo.setImageResource(R.drawable.icon_card_union_boc);
						}else{
							bankLogo.setImageResource(R.drawable.icon_card_union_cmb);
						}
					} else if("中国农业银行".equals(openBank)){
						bankBackground.setBackgroundResource(R.drawable.bg_bg_agricultural);
						bankLogo.setImageResource(R.drawable.icon_card_aus_bank);
					}else {
						bankBackground.setBackgroundResource(R.drawable.bg_bg_euhp);
						if("中国建设银行".equals(openBank)){
							bankLogo.setImageResource(R.drawable.icon_card_euhp_ccb);
						}else{
							bankLogo.setImageResource(R.drawable.icon_card_euhp_comm);
						}
					}
				}
				// openBank is null when "mb" was never present, and the text view then shows empty
				// text.
				bankNameText.setText(openBank);
				// Only the last four characters are shown. For example, "6222021234567890123"
				// shows "0123". A shorter or missing number is shown as it is.
				cardTailText.setText(cardNo == null || cardNo.length() < 4 ? cardNo : cardNo.substring(cardNo.length() - 4, cardNo.length()));
			} catch (Exception e) {
				// A parse or view failure is only logged, and whatever was already set on the
				// views stays as it is.
				Log.e("BankActivity", "Failed to show bank info", e);
			}
		}
	}
	@Override
	public final void onPositionChanged(int position) {
		// A position of 0 from the title layout closes the screen the same way the back key does.
		if (position == 0) {
			onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both ids open the bind screen, and finish() removes this screen, so going back from
		// binding skips it.
		if(id==R.id.zallalin_my_wallet_yinhangka_bangding) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinBindBankActivity.class);
			startActivity(intent);
			finish();
		}else if(id==R.id.zallalin_my_wallet_yinhangka_bind_bt) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinBindBankActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_bank_info);
		result = (BaseHttpResult) getIntent().getSerializableExtra("extra_obj");
		titleLayout=(TitleLayout) findViewById(R.id.title_my_wallet);
		titleLayout.setPositionCallback(this);
		boundLayout = findViewById(R.id.zallalin_my_wallet_yinhangka_layout);
		bankBackground = (RelativeLayout) findViewById(R.id.zallalin_my_wallet_bank_info_ll);
		bankLogo = (ImageView) findViewById(R.id.zallalin_my_wallet_bankcard_iv);
		bankNameText = (TextView) findViewById(R.id.zallalin_my_wallet_bankcard_bankname_tv);
		cardTailText = (TextView) findViewById(R.id.zallalin_my_wallet_bankcard_bankid_tv);
		bindBankButton = findViewById(R.id.zallalin_my_wallet_yinhangka_bangding);
		bindBankButton.setOnClickListener(this);
		unboundLayout = findViewById(R.id.zallalin_my_wallet_yinhangka_unbind_layout);
		findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bt).setOnClickListener(this);
		refreshBankInfo();
	}

}
