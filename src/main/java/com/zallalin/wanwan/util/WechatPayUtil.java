/*
 * Drives a WeChat Pay request. startPay stores the order fields and runs WechatPayThread, and
 * sendPayReq turns a server-issued PayResult into a PayReq sent through the WeChat API. The
 * constructor registers a broadcast receiver for the weixin_pay action on the given context and
 * creates the handler and API object. Each instance therefore needs one release call, which sets
 * stopped and unregisters the receiver. The callback from setPayCallback is kept in a field for
 * the helper types built with this instance.
 */
package com.zallalin.wanwan.util;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.zallalin.wanwan.bean.NameValuePair;
import com.zallalin.wanwan.bean.PayResult;
import com.zallalin.wanwan.common.Constant;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

public class WechatPayUtil {

    private Context context;
    private WechatPayResultReceiver payReceiver;
    boolean stopped;
    IWXAPI wxApi;
    Handler handler;

    WechatPayCallback2 payCallback;

    int payAmount;
    String orderNo;
    String goodsName;
    String goodsDesc;
    String userId;

    public WechatPayUtil(Context con) {
        handler = new WechatPayHandler(this);
        context = con;
        wxApi = WXAPIFactory.createWXAPI(con, null);
        payReceiver = new WechatPayResultReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zallalin.wanwan.activity.weixin_pay");
        context.registerReceiver(payReceiver, intentFilter);
    }

    /**
     * Call exactly once per instance. unregisterReceiver throws IllegalArgumentException for a
     * receiver that is no longer registered.
     */
    public final void release() {
        stopped = true;
        context.unregisterReceiver(payReceiver);
        payReceiver = null;
    }

    public final void setPayCallback(WechatPayCallback2 cbk) {
        payCallback = cbk;
    }

    /**
     * The fields are written before start(), so the new thread sees them. A second call made
     * before the thread reads them overwrites the first order's values.
     */
    public final void startPay(String oNo, String gName, String gDesc, String userId, int amount) {
        orderNo = oNo;
        goodsName = gName;
        goodsDesc = gDesc;
        this.userId = userId;
        payAmount = amount;
        new WechatPayThread(this, (byte) 0).start();
    }

    /**
     * Copies every PayResult field into the request, including the server's sign, which is the
     * signature WeChat receives. The app id is registered before sendReq.
     */
    static void sendPayReq(WechatPayUtil util, PayResult result) {
        PayReq req = new PayReq();
        req.appId = result.getAppId();
        req.partnerId = result.getPartnerId();
        req.prepayId = result.getPrepayId();
        req.packageValue = result.getPackageValue();
        req.nonceStr = result.getNonceStr();
        req.timeStamp = result.getTimeStamp();
        req.sign = result.getSign();

        // 本地计算签名，请求仍使用服务端返回的 sign
        List<NameValuePair> signList = new LinkedList<>();
        String appId = req.appId;
        signList.add(new NameValuePair((byte) 0));
        String nonceStr = req.nonceStr;
        signList.add(new NameValuePair((byte) 0));
        String packageValue = req.packageValue;
        signList.add(new NameValuePair((byte) 0));
        String partnerId = req.partnerId;
        signList.add(new NameValuePair((byte) 0));
        String prepayId = req.prepayId;
        signList.add(new NameValuePair((byte) 0));
        String timeStamp = req.timeStamp;
        signList.add(new NameValuePair((byte) 0));
        signParams(signList);

        util.wxApi.registerApp(Constant.wechatAppId);
        String msg = "sendReq:" + util.wxApi.sendReq(req);
    }

    /**
     * Joins name=value pairs with '&' in list order, appends key= and the API key, and returns the
     * uppercase MD5 digest string of the text's bytes in the default charset. For example, pairs
     * a=1 and b=2 give the digest of "a=1&b=2&key=" followed by the key.
     */
    private static String signParams(List<NameValuePair> nvps) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < nvps.size(); i++) {
            builder.append(nvps.get(i).getName());
            builder.append('=');
            builder.append(nvps.get(i).getValue());
            builder.append('&');
        }
        builder.append("key=");
        builder.append("YOUR_WECHAT_PAY_API_KEY");

        String logStr1 = "orion:" + builder.toString();

        String msgDigest = MD5.getMessageDigest(builder.toString().getBytes());
        msgDigest = msgDigest.toUpperCase();
        Log.e("WechatPayUtil", "orion:" + msgDigest);
        return msgDigest.toUpperCase();
    }

}
