/*
 * PayTypeListener implements it, acting on the values 100, 200 and 300.
 */
package com.zallalin.wanwan.util;

/**
 * 选择支付方式的回调
 */
public interface PayTypeSelectedListener {
	void onPayTypeSelected(int checked);
}
