package com.alipay.sdk.pay;

/** Stand-in of Alipay's pay helper (billing): it answers unpaid; only a test's own call may set another answer. */
public class PayUtil {
}
