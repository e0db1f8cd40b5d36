/*
 * Applies a wallet reply, carried as the object of message 2, to MyWalletActivity. It parses the
 * reply's info as JSON, copies the isdraw and isbd flags into the activity with defaults 1 and 0,
 * and shows the balance. Malformed JSON is only logged, and the flags and balance keep their
 * earlier values.
 */
package com.zallalin.wanwan.activity.wallet;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class WalletInfoHandler extends Handler {
    private String moneyText;
    final MyWalletActivity activity;

    WalletInfoHandler(MyWalletActivity myWalletActivity) {
        this.activity = myWalletActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2) {
            try {
                this.activity.result = (BaseHttpResult) msg.obj;
                JSONObject json = new JSONObject(this.activity.result.getInfo());
                this.activity.pageSubtitle = CommonUtil.getJsonString(json, "isdraw", "1");
                this.activity.pageTitle = CommonUtil.getJsonString(json, "isbd", "0");
                String money = CommonUtil.getJsonString(json, "money", "0");
                // money is divided by 100 before formatting with the activity's moneyFormat:
                // "1234" becomes 12.34, and a missing key gives "0", which becomes 0.0.
                this.moneyText = this.activity.moneyFormat.format(Double.parseDouble(money) / 100.0d);
                this.activity.balanceText.setText(this.moneyText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
