/*
 * Callback for push registration with the TPush service. Both outcomes log under the TPush tag and
 * pass the data object, cast to String, to HomeTabActivity.uploadXgToken. A failure still uploads
 * whatever data the service reported.
 */
package com.zallalin.wanwan.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

final class PushRegisterCallback implements XGIOperateCallback {
    final HomeTabActivity homeTabActivity;

    PushRegisterCallback(HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void onFail(Object data, int errCode, String msg) {
        Log.w("TPush", new StringBuilder().append("+++ register push fail. token:")
                .append(data).append(", errCode:").append(errCode).append(",msg:").append(msg).toString());
        String token = (String) data;
        homeTabActivity.uploadXgToken(token);
    }

    @Override
    public final void onSuccess(Object data, int flag) {
        Log.w("TPush", new StringBuilder().append("+++ register push sucess. token:")
                .append(data).toString());
        String token = (String) data;
        homeTabActivity.uploadXgToken(token);
    }
}
