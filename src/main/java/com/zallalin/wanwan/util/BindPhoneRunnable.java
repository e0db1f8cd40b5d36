/*
 * Sends the current user's id, a phone number and a verification code to the binding endpoint on a
 * worker thread, then turns the server's code into a message for the owning dialog's handler,
 * which VerifyCodeHandler reads as values 0 to 4.
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.common.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class BindPhoneRunnable implements Runnable {
    private final String code;

    private final String phone;

    final VerifyCodeDialog owner;

    BindPhoneRunnable(VerifyCodeDialog instance, String phone, String code) {
        this.owner = instance;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public final void run() {
        String url = Constant.BINDING_URL;
        Map<String, Object> params = new HashMap<String, Object>();
        // currentUser must be non-null here; ConfirmClickListener checks it before starting this
        // thread.
        params.put("userid", UserUtil.currentUser.getUserId());
        params.put("mobile", phone);
        params.put("code", code);
        // The request blocks, which is why this runs off the UI thread; the handler carries the
        // outcome back to the thread that created it.
        String result = CommonUtil.sendSignedPostRequest(url, params);
        try {
            // JSON errors, such as an unparsable body or a missing code field, are swallowed below
            // and, like any server code not listed here, end in message 0.
            JSONObject json = new JSONObject(result);
            if ("1000".equals(json.getString("code"))) {
                // 绑定成功
                owner.handler.sendMessage(owner.handler.obtainMessage(1, phone));
                return;
            } else if ("2003".equals(json.getString("code"))) {
                // 验证码过期
                owner.handler.sendEmptyMessage(2);
                return;
            } else if ("2004".equals(json.getString("code"))) {
                // 验证码错误
                owner.handler.sendEmptyMessage(3);
                return;
            } else if ("3001".equals(json.getString("code"))) {
                owner.handler.sendEmptyMessage(4);
                return;
            }
        } catch (Exception e) {
        }
        // 失败
        owner.handler.sendEmptyMessage(0);
    }
}
