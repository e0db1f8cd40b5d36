/*
 * Shows, as soon as it is constructed, a full-screen recharge popup that displays the current
 * balance. It offers amount options of 100, 200 and 300 plus a cancel button. Choices reach the
 * caller's PayTypeSelectedListener through small per-option listener classes, and every dismissal
 * resets PayController.paying through the dismiss listener.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.PayTypeSelectedListener;

public final class RechargePopup extends PopupWindow {

	public RechargePopup(Activity activity,View view,String amount,boolean isNewRecharge,boolean isPaySelect,PayTypeSelectedListener listener,View.OnClickListener cancelListener){
		super();
		View rechageView = View.inflate(activity, R.layout.rechage_popup_view, null);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// Outside touches don't close this popup. It ends through the option or cancel listeners,
		// or through dismiss calls.
		this.setOutsideTouchable(false);
		this.setContentView(rechageView);
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		this.update();
		
		// 充值方式选择时替换标题与选项文字
		TextView paySelect = (TextView) rechageView.findViewById(R.id.pay_select);
		TextView wechatTip = (TextView) rechageView.findViewById(R.id.wechat_pay_tip);
		TextView zfBaoTip = (TextView) rechageView.findViewById(R.id.zfb_pay_tip);
		if(isPaySelect){
			paySelect.setText("选择充值方式");
			wechatTip.setText("微信充值");
			zfBaoTip.setText("支付宝充值");
		}
		//当前余额
		TextView jinbi = (TextView) rechageView.findViewById(R.id.my_jinbi);
		// The balance line is formatted from the my_mihi string resource with amount as its
		// argument.
		String str = activity.getResources().getString(R.string.my_mihi,amount);
		jinbi.setText(str);
		
		View lineView =  rechageView.findViewById(R.id.rechage_popup_line2);
		if(isNewRecharge){
			lineView.setVisibility(View.INVISIBLE);
		}else {
			lineView.setVisibility(View.VISIBLE);
		}
		
		View rechage100 = rechageView.findViewById(R.id.rechage_100);
		
		// In pay-type mode the 100 option is removed from the layout. Otherwise it is shown, but
		// it acts only when isNewRecharge is true.
		rechage100.setVisibility(isPaySelect?View.GONE:View.VISIBLE);
		
		View rechage300 = rechageView.findViewById(R.id.rechage_300);
		View rechage200 = rechageView.findViewById(R.id.rechage_200);
		
		Button cancelBtn = (Button) rechageView.findViewById(R.id.cancel_photo_btn);
		
		rechage100.setOnClickListener(new RechargeAmount100Listener( this,isNewRecharge,listener));
		rechage300.setOnClickListener(new RechargeAmount300Listener(this,listener));
		rechage200.setOnClickListener(new RechargeAmount200Listener(this,listener));
		
		// A caller's cancel listener replaces the default one, so the cancel button no longer
		// dismisses the popup by itself.
		if(cancelListener != null){
			cancelBtn.setOnClickListener(cancelListener);
		}else {
			cancelBtn.setOnClickListener(new RechargeCancelListener(this));
		}
		// Runs on every dismissal, whichever path triggers it, and clears PayController.paying.
		this.setOnDismissListener(new RechargePopupDismissListener(this));
	}
}
