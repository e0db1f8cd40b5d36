/*
 * Submits ZallalinBindBankActivity's bank card form off the main thread and shows the outcome.
 * onPreExecute opens a loading dialog. doInBackground sends the bank, branch, holder, card number
 * and region fields to the wallet API. onPostExecute closes the dialog and stores the reply in the
 * activity. A code of 1000 switches the view to the bound state and broadcasts the same action a
 * finished withdrawal uses; any other code shows the reply's message as a toast.
 */
package com.zallalin.wanwan.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class BindBankTask extends AsyncTask {
    private Dialog progressDialog;
    final ZallalinBindBankActivity activity;

    BindBankTask(ZallalinBindBankActivity zallalinBindBankActivity) {
        this.activity = zallalinBindBankActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Map<String, Object> wallet = new HashMap();
        // currentUser is read without a null check, so the task must be started only for a
        // signed-in user.
        wallet.put("auserid", UserUtil.currentUser.getUserId());
        wallet.put("openbank", this.activity.bankName);
        wallet.put("subbank", this.activity.remark);
        wallet.put("usrname", this.activity.accountName);
        wallet.put("cardno", this.activity.cardNumber);
        wallet.put("prov", this.activity.province);
        wallet.put("city", this.activity.city);
        wallet.put("provinceid", this.activity.provinceId);
        wallet.put("cityid", this.activity.cityId);
        return WalletApi.requestWalletDetail(wallet);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        BaseHttpResult baseHttpResult = (BaseHttpResult) obj;
        super.onPostExecute(baseHttpResult);
        // A cancelled task or a null reply makes no change to the screen.
        if (!isCancelled() && baseHttpResult != null) {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            this.activity.result = baseHttpResult;
            // On 1000 the divider hides, and the bank icon and hint appear, with the hint showing
            // the success text.
            if (baseHttpResult.getCode() == 1000) {
                this.activity.divider.setVisibility(View.GONE);
                this.activity.bankIcon.setVisibility(View.VISIBLE);
                this.activity.bankIconHint.setVisibility(View.VISIBLE);
                this.activity.bankIconHint.setText("恭喜绑定成功");
                Intent intent = new Intent();
                intent.setAction("broadcast_user_do_draw");
                this.activity.sendBroadcast(intent);
                return;
            }
            CommonUtil.showToast(this.activity, baseHttpResult.getMsg());
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = PopUtil.showLoadingDialog(this.activity, "请稍等...");
    }
}
