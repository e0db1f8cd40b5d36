/*
 * Implemented by callers of startPayment; BackClickListener calls onCancel after closing the
 * dialog.
 */
package com.zallalin.wanwan.util;

/**
 * 支付确认弹窗点击返回后的回调
 */
public interface PayCancelCallback {
	void onCancel();
}
