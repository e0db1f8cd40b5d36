/*
 * Drives an Alipay payment for one order. startAlipay stores the order fields and starts a task,
 * and requestPay builds the payment string from those fields and runs it on a new thread. Results
 * come back through the handler and the two callback interfaces. cancel sets a flag that makes
 * requestPay do nothing and drops pending handler messages, while clearListeners detaches both
 * callbacks.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.pay.PayUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付工具
 */
public final class AlipayHelper {
	Handler handler = new PayResultHandler(this);//支付宝回调功能的支撑处理
	AlipayFailureCallback callback;//支付宝支付失败的回调
	boolean cancelled;//是否终止状态
	String orderNo;
	String extraInfo = "";//额外参数
	
	String orderType;//支付宝订单种类
	String amount;//金额
	String subject;//标题
	String body;//内容(备注)
	
	int payType;//订单类别
	Dialog loadingDialog;
	AlipayResultCallback resultListener;//支付宝的订单回调
	
	Activity activity;
	
	private AlipayHelper() {}
	
	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 生成签名后的订单信息, 在新线程中发起支付
	 */
	static void requestPay(AlipayHelper helper, String tradeNo, String notifyUrl) {
		// A request made after cancel, or without an activity, returns without building anything;
		// it also needs UserUtil.currentUser to be set.
		if (helper.activity != null && !helper.cancelled) {
			String orderInfo = PayUtil.a(UserUtil.currentUser.getUserId(), helper.subject, helper.body, tradeNo, notifyUrl, helper.extraInfo);
			String logText = "orderInfo : " + orderInfo;
			String sign = PayUtil.a(orderInfo);
			try {
				// Should encoding fail, sign keeps its unencoded value and the request still goes
				// out.
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The payment string is orderInfo, then &sign=" with the encoded value, then "& and
			// finally the output of PayUtil.a().
			String payInfo = new StringBuilder(String.valueOf(orderInfo)).append("&sign=\"").append(sign).append("\"&")
					.append(PayUtil.a()).toString();
			new Thread(new AlipayPayRunnable(helper, payInfo)).start();
		}
	}
	
	//清除所有回调
	public final void clearListeners() {
		callback = null;
		resultListener = null;
	}
	
	/**
	 * 设置支付之后的回调
	 */
	public final void setResultListener(AlipayResultCallback resultListener) {
		this.resultListener = resultListener;
	}
	
	/**
	 * 设置支付失败的回调
	 */
	public final void setCallback(AlipayFailureCallback callback) {
		this.callback = callback;
	}
	
	public final void startAlipay(String orderNo, String amount, String subject, String body, String orderType, int payType, String extraInfo) {
		this.orderNo = orderNo;
		this.orderType = orderType;
		this.amount = amount;
		this.subject = subject;
		this.body = body;
		this.payType = payType;
		
		// A null or empty argument keeps whatever extraInfo already holds, so a value from an
		// earlier call carries over.
		if (!TextUtils.isEmpty(extraInfo)) {
			this.extraInfo = extraInfo;
		}
		
		new AlipayPayTask(this, (byte) 0).start();
	}
	
	public final void cancel() {
		cancelled = true;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
