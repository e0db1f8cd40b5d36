/*
 * Broadcast receiver that sends the logged-in user's identity and device details to the web page
 * as JSON through the JsBridge's user event.
 */
package com.zallalin.wanwan.activity.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.MD5;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("DefaultLocale") final class UserParamsReceiver extends BroadcastReceiver
{
  final JsBridge host;

  UserParamsReceiver(final JsBridge host) {
    this.host = host;
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // Nothing is dispatched unless a user is logged in with a non-empty id.
    if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
      String userid = UserUtil.currentUser.getUserId();
      String uptime = UserUtil.currentUser.getUptime();
      String sign = userid + uptime;
      // The sign is the MD5 of userid followed by uptime, in upper case, so it changes whenever
      // either value changes.
      sign = MD5.md5(sign).toUpperCase();
      String version = CommonUtil.getAppVersion(host.activity);// 版本号
      String network = CommonUtil.getNetworkType(host.activity);// 网络
      String uuid = CommonUtil.getMacAddress(host.activity);
      Map<String, String> params = new HashMap<String, String>();
      // The page receives the same id under three keys: uid, userid and auserid.
      params.put("uid", userid);
      params.put("userid", userid);
      params.put("auserid", userid);
      params.put("appsign", sign);
      params.put("version", version);
      params.put("deviceType", "android");
      params.put("uuid", uuid);
      params.put("network", network);
      // A HashMap has no fixed key order, so the key order in the JSON may vary.
      JSONObject obj = new JSONObject(params);
      String json = obj.toString();
      host.dispatchEvent(host.userEvent, json);
    }
  }
}
