/*
 * Implemented by SendCodeAction, whose onSendCode checks the number and then starts sending.
 */
package com.zallalin.wanwan.view;

/**
 * 发送并倒计时验证码 的动作接口
 */
public interface VerifyAction {
    void onSendCode();
}
