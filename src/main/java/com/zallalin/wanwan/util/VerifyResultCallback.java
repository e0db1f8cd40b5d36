package com.zallalin.wanwan.util;

/**
 * 手机验证结果回调
 */
public interface VerifyResultCallback {
    /**
     * 手机验证回调方法
     * 
     * @param phone 手机号码
     * @param code 验证码
     */
    public void onVerify(String phone, String code);

}
