package com.zallalin.wanwan.util;

import android.app.Activity;

/**
 * Stand-in for the Alipay client's PayTask (the Alipay app is not here): every payment answers
 * "not paid" (status 6001, cancelled by the user). Only a test may set another answer.
 */
public class PayTask {

	static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String answer = UNPAID;

	public PayTask(Activity activity) {
	}

	/** Pays the signed order; returns Alipay's result string. */
	public String pay(String payInfo) {
		return answer;
	}

	/** For tests only: the answer of the next payments (null restores "not paid"). */
	public static void setAnswerForTest(String result) {
		answer = result == null ? UNPAID : result;
	}
}
