/*
 * Broadcast receiver that forwards an order state change to the web page through the JsBridge's
 * order event, as JSON.
 */
package com.zallalin.wanwan.activity.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderStateReceiver extends BroadcastReceiver
{
  final JsBridge host;

  OrderStateReceiver(final JsBridge host) {
    this.host = host;
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // A missing extra reads as 0.
    int os = intent.getIntExtra("orderstate", 0);
    String log = "onReceive orderstate:" + os;
    Map<String, String> params = new HashMap<String, String>();
    // The value is stored as a string, so state 3 is dispatched as {"orderstate":"3"}.
    params.put("orderstate", os + "");
    JSONObject obj = new JSONObject(params);
    String json = obj.toString();
    host.dispatchEvent(host.orderEvent, json);
  }
}
