/*
 * Coordinates one payment for an activity across wallet balance, WeChat Pay and Alipay.
 * startPayCheck fetches the balance and then shows a RechargePopup whose choice, through
 * PayTypeListener, leads to a wallet confirmation dialog, payByAlipay or payByWechat; startPayment
 * and startOrderPayment skip the popup and go straight to the chosen method. Worker threads and
 * payment callbacks read its package-private fields and hand UI work to handler, which PayHandler
 * processes. release sets cancelled, after which startPayCheck returns at once and the worker
 * threads stop before touching the handler.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.view.RechargePopup;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

/**
 * 支付控制器
 */
public final class PayController {
	/**
	 * Static, so it is shared by every controller: while true, startPayCheck on any instance
	 * returns at once. Among these files only the two-argument constructor sets it back to false.
	 */
	public static boolean paying = false;//当前是否有一个正在支付进行中
	
	/**
	 * Two decimals with at least one integer digit, e.g. 0.3 becomes "0.30".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("#0.00");
	
	boolean cancelled;
	String amount;
	/**
	 * Written by BalanceCheckThread before it posts message 500, then handed to the RechargePopup.
	 */
	String balance;
	String orderNo;
	private String remark;
	private String extraInfo;
	
	/**
	 * Chooses the request path and the callback branches; the two-argument constructor sets 4 and
	 * startOrderPayment sets 8.
	 */
	int payType;
	
	View anchorView;//锚定支付弹出窗的View
	RechargePopup payDialog;
	/**
	 * Each new confirmation dialog replaces this reference, which the listeners check before
	 * dismissing.
	 */
	AlertDialog confirmDialog;
	Dialog loadingDialog;

	PayResultListener resultListener;//支付回调接口
	PayFinishCallback finishCallback;//放弃支付的回调
	PayCancelCallback cancelCallback;//支付取消离开回调
	
	private WechatPayUtil wechatPay;//微信支付助手
	private AlipayHelper alipayHelper;//支付宝支付工具
	
	Activity activity;
	
	/**
	 * 点击放弃按钮的监听回调
	 */
	View.OnClickListener abandonListener = new AbandonPayListener(this);
	
	/**
	 * 关闭确定弹窗
	 */
	View.OnClickListener closeListener = new CloseDialogListener(this);
	
	/**
	 * 确定离开
	 */
	View.OnClickListener cancelPayListener = new CancelPayListener(this);
	
	/**
	 * 点击返回
	 */
	private View.OnClickListener backListener = new BackClickListener(this);
	
	/**
	 * 取消余额支付, 重新显示支付方式弹窗
	 */
	View.OnClickListener confirmListener = new ConfirmPayListener(this);
	
	/**
	 * 点击付款按钮
	 */
	View.OnClickListener payListener = new PayClickListener(this);
	
	/**
	 * 支付宝支付失败的回调
	 */
	private AlipayFailureCallback alipayCallback = new AlipayStatusCallback(this);
	
	/**
	 * 支付宝的支付结果回调
	 */
	private AlipayResultCallback alipayResultListener = new AlipayResultListener(this);
	
	/**
	 * 微信的支付回调
	 */
	private WechatPayCallback2 wechatListener = new WechatPayCallback(this);
	
	/**
	 * 支付异步消息处理
	 */
	Handler handler = new PayHandler(this);
	
	private PayController() {}
	
	/**
	 * handler is created with the instance, so the controller must be built on a thread with a
	 * Looper, normally the UI thread, where PayHandler then runs. This constructor leaves payType
	 * 0 and anchorView null.
	 */
	public PayController(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 需要传递弹出支付窗口的锚定View
	 */
	public PayController(Activity activity, View anchorView) {
		this.activity = activity;
		payType = 4;
		this.anchorView = anchorView;
		paying = false;
	}
	
	/**
	 * 切换为支付宝支付
	 */
	void payByAlipay() {
		// The helper is made once and reused; release drops it, so the next call builds a fresh
		// one.
		if (alipayHelper == null) {
			alipayHelper = new AlipayHelper(activity);
			alipayHelper.setCallback(alipayCallback);
			alipayHelper.setResultListener(alipayResultListener);
		}

		// payType 4, 5 and 8 use "zfbapporder"; every other type leaves orderType blank.
		String orderType = "";
		if (payType == 2 || payType == 1) {
			orderType = "";
		} else if (payType == 4 || payType == 5 || payType == 8) {
			orderType = "zfbapporder";
		} else if (payType == 7) {
			orderType = "";
		}

		// remark is passed as both subject and body.
		alipayHelper.startAlipay(orderNo, amount, remark, remark, orderType, payType, extraInfo);

		if (payDialog != null && payDialog.isShowing()) {
			payDialog.dismiss();
		}

		payDialog = null;
	}

	/**
	 * 使用微信支付发起请求
	 */
	void payByWechat() {
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, Constant.wechatAppId);
		// When WeChat is missing or too old the flow stops with a toast, and the payment popup
		// stays open.
		if (!iwxapi.isWXAppInstalled()) {
			CommonUtil.showToast(activity, "你还没有安装微信~");
		} else if (!iwxapi.isWXAppSupportAPI()) {
			CommonUtil.showToast(activity, "你安装的微信版本不支持付款~");
		} else {
			if (wechatPay == null) {
				wechatPay = new WechatPayUtil(activity);
				wechatPay.setPayCallback(wechatListener);
			}

			String orderType = "";
			// For example payType 1 or 2 uses "wxadd", 4, 5 or 8 use "wxapporder", and 7 leaves it
			// blank.
			if (payType == 2 || payType == 1) {
				orderType = "wxadd";
			} else if (payType == 4 || payType == 5 || payType == 8) {
				orderType = "wxapporder";
			} else if (payType == 7) {
				orderType = "";
			}
			wechatPay.startPay(orderNo, amount, orderType, remark, payType);

			if (payDialog != null && payDialog.isShowing()) {
				payDialog.dismiss();
			}
			payDialog = null;
		}
	}
	
	/**
	 * 中止所有流程并释放资源
	 */
	public final void release() {
		// cancelled makes startPayCheck return and the worker threads stop before using handler,
		// which is nulled below.
		cancelled = true;
		if (alipayHelper != null) {
			alipayHelper.cancel();
		}
		if (wechatPay != null) {
			wechatPay.release();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		wechatPay = null;
		alipayHelper = null;
		handler = null;
	}
	
	/**
	 * 设置结果回调
	 * @param listener 具体的回调接口
	 */
	public final void setResultListener(PayResultListener listener) {
		this.resultListener = listener;
	}

	/**
	 * 验证余额，启动支付流程
	 * @param orderNo   订单编号
	 * @param amount    实付金额
	 * @param remark    备注
	 */
	public final void startPayCheck(String orderNo, String amount, String remark) {
		// The shared paying flag blocks a second check on any controller until it is cleared.
		if (cancelled || paying) {
			return;
		}
		
		// 如果当前正在付款, 则禁止进行操作
		paying = true;
		
		this.amount = amount;
		this.orderNo = orderNo;
		this.remark = remark;
		
		// These types show a loading dialog and check the balance first; payType 1 posts message
		// 500 with false at once; any other type, such as 8, stores the fields and starts nothing.
		if (payType == 4 || payType == 5||payType==2||payType==7) {// 需要先查询余额
			loadingDialog = PopUtil.showLoadingDialog(activity, "");
			new BalanceCheckThread(this).start();
		} else if (payType == 1) {// 不查询余额
			Message message = handler.obtainMessage(500);
			message.obj = false;
			handler.sendMessage(message);
		}
	}

	/**
	 * 启动付款流程
	 * @param orderNo   订单号
	 * @param amount    实付金额
	 * @param remark    备注
	 * @param payType   订单分类
	 * @param payfrom   支付方式, 0=余额 1=微信 2=支付宝
	 * @param cancelCallback 点击返回的回调接口
	 * @param extraInfo 额外参数，可以为null或者空字符串
	 */
	public final void startPayment(String orderNo, String amount, String remark, int payType, int payfrom, PayCancelCallback cancelCallback, String extraInfo) {
		// Unlike startPayCheck, this ignores paying and cancelled and stores every argument before
		// branching.
		this.cancelCallback = cancelCallback;
		this.payType = payType;
		this.amount = amount;
		this.orderNo = orderNo;
		this.remark = remark;
		this.extraInfo = extraInfo;
		
		// Wallet payment asks for confirmation first: payListener then runs the request and
		// backListener calls cancelCallback. A payfrom other than 0, 1 or 2 does nothing.
		if (payfrom == 0) {// 余额支付
			String message = "是否从钱包支付￥" + this.amount + "";
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = PopUtil.showConfirmDialog(activity, backListener, payListener, message, "", "");

		} else if (payfrom == 1) {// 微信支付
			payByWechat();
		} else if (payfrom == 2) {// 支付宝支付
			payByAlipay();
		}
	}

	/**
	 * 订单支付流程
	 * @param orderNo   订单号
	 * @param amount    实付金额
	 * @param remark    备注
	 * @param payfrom   支付方式, 0=余额 1=微信 2=支付宝
	 * @param extraInfo 额外参数，可以为null或者空字符串
	 */
	public final void startOrderPayment(String orderNo, String amount, String remark, int payfrom, String extraInfo) {
		// payType is forced to 8, so results take the 4, 5 and 8 branches of the callbacks.
		this.payType = 8;
		this.amount = amount;
		this.orderNo = orderNo;
		this.remark = remark;
		this.extraInfo = extraInfo;

		if (payfrom == 0) {// 余额支付
			// Wallet payment here skips both the balance check and the confirmation dialog, and
			// OrderRequestThread later reports success with result false for type 8.
			new OrderRequestThread(this, "").start();
		} else if (payfrom == 1) {// 微信支付
			payByWechat();
		} else if (payfrom == 2) {// 支付宝支付
			payByAlipay();
		}
	}
}
