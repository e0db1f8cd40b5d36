/*
 * Handles the QQ login SDK callbacks. Cancel and error only show a tip. On completion it reads the
 * openid and access_token strings from the response, creates a ThirdPartyLoginTask, stores it on
 * the fragment and runs it with that pair.
 */
package com.zallalin.wanwan.activity.fragment.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * A Tencent QQ login listener.
 *
 */
final class QqLoginListener implements IUiListener {
    /**
     * The fragment.
     */
    final LoginPageFragment fragment;

    /**
     * Creates a listener.
     * 
     * @param fragment
     *            the fragment
     */
    QqLoginListener(LoginPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.showTip("QQ登录已取消");
    }

    @Override
    public void onComplete(Object response) {
        try {
            // A response that is not a JSONObject, or one missing either key, throws here. The
            // catch below turns that into a failure tip, and no task is started.
            JSONObject _jsonObject = (JSONObject) response;
            String openId = _jsonObject.getString("openid");
            String accessToken = _jsonObject.getString("access_token");
            String[] params = new String[] { openId, accessToken };
            fragment.thirdPartyLoginTask = new ThirdPartyLoginTask(
                    fragment);
            fragment.thirdPartyLoginTask.execute(params);
        } catch (Exception e) {
            fragment.showTip("QQ登录失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError e) {
        fragment.showTip("QQ登录失败");
    }
}
