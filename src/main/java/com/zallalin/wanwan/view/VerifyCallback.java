/*
 * VerifySubmitTask calls onVerified with the mobile and the code once the server returns 1000.
 */
package com.zallalin.wanwan.view;

/**
 *  用户验证手机回调
 */
public interface VerifyCallback {
    void onVerified(String mobile, String code);
}
