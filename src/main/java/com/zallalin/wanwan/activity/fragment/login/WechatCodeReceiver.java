package com.zallalin.wanwan.activity.fragment.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver which is invoked when wechat code arrives.
 *
 */
final class WechatCodeReceiver extends BroadcastReceiver {
    /**
     * The fragment.
     */
    final LoginByPhonePageFragment fragment;

    /**
     * Creates a receiver.
     * 
     * @param value
     *            the fragment
     */
    WechatCodeReceiver(LoginByPhonePageFragment value) {
        fragment = value;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收code
        String wechatCode = intent.getStringExtra("wechat_code");
        // Each broadcast starts a new WechatLoginTask with the "wechat_code" extra, which is null
        // if missing. It replaces whatever phoneLoginTask held.
        fragment.phoneLoginTask = new WechatLoginTask(fragment);
        fragment.phoneLoginTask.execute(new String[] { wechatCode });
    }
}
