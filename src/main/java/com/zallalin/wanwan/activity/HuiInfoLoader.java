/*
 * Fetches the merchant's discount settings for the pay screen and stores them in a new OrderHui on
 * the activity. On code 1000 the info JSON is parsed and message 0 tells the handler to update the
 * display. Any other code sends message 3, which shows the load error.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.OrderHui;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class HuiInfoLoader implements Runnable {
    final OnlinePayActivity activity;

    HuiInfoLoader(OnlinePayActivity onlinePayActivity) {
        super();
        activity = onlinePayActivity;
    }

    @Override
    public final void run() {
// 请求优惠信息
        String url = Constant.merFavourUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mid", activity.objId);
        String result = CommonUtil.httpPost(url, params);
        BaseHttpResult httpResult = BaseHttpResult.fromJson(result);

        if(httpResult.getCode() == 1000) {
            try {
                JSONObject ro = new JSONObject(httpResult.getInfo());
                // Missing fields fall back to these defaults: empty text, max reduction "0",
                // isfavour "0", cost "0" and discount "1".
                String merFavourText = CommonUtil.getJsonString(ro, "favour_text", "");
                String maxReduce = CommonUtil.getJsonString(ro, "max_reduce", "0");
                String isFavour = CommonUtil.getJsonString(ro, "isfavour", "0");
                String cost = CommonUtil.getJsonString(ro, "cost", "0");
                String discount = CommonUtil.getJsonString(ro, "discount", "1");

                // The order is replaced only after the JSON parsed, so a parse failure leaves the
                // earlier order in place.
                activity.order = new OrderHui();
                activity.order.setFavourText(merFavourText);
                activity.order.setMaxReduce(maxReduce);
                activity.order.setIsFavour(isFavour);
                activity.order.setCost(cost);
                activity.order.setDiscount(discount);

                // If parsing throws, the exception is swallowed and no message is sent, so the
                // screen gets neither an update nor the error view.
                activity.handler.sendEmptyMessage(0);
            }catch(Exception e) {

            }
        }else {

            activity.handler.sendEmptyMessage(3);
        }
    }
}
