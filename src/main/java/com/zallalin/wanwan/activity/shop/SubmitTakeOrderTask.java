/*
 * Submits a seat order for a shop and combo, with an order type and a remark, behind a progress
 * dialog. On code 1000, the returned info is stored as the activity's note and sent as the order
 * id to OrderPayActivity with order type 4. TakeOrderConfirmActivity then finishes with RESULT_OK.
 * Other codes toast the server's message, and a null result toasts a fixed error text.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zallalin.wanwan.activity.OrderPayActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class SubmitTakeOrderTask extends AsyncTask {
    final TakeOrderConfirmActivity activity;
    private String comboId;
    private String orderType;
    private Dialog progressDialog;
    private String remark;
    private String shopId;

    public SubmitTakeOrderTask(TakeOrderConfirmActivity activity, String shopId, String comboId, String orderType, String remark) {
        this.activity = activity;
        this.shopId = shopId;
        this.comboId = comboId;
        this.orderType = orderType;
        this.remark = remark;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return ShopApi.submitSeatOrder(this.shopId, this.comboId, this.orderType, this.remark);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Any dialog still held in this field is closed first, so only one progress dialog is
        // shown.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = PopUtil.showProgressDialog(this.activity, "正在提交订单");
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog is closed before the reply is read, on every path.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        BaseHttpResult rsp = (BaseHttpResult) result;
        if (rsp != null) {
            if (rsp.getCode() == 1000) {
                // On success, getInfo() supplies the order id passed to the pay screen.
                this.activity.note = rsp.getInfo();
                Intent intent = new Intent(this.activity, OrderPayActivity.class);
                // Type 4 sets this flow apart from the types 1 and 2 that SubmitOrderTask sends.
                intent.putExtra("extra_order_type", 4);
                intent.putExtra("extra_order_id", this.activity.note);
                this.activity.startActivity(intent);
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            }
            PopUtil.showToast(this.activity, rsp.getMsg());
            return;
        }
        PopUtil.showToast(this.activity, "网络异常");
    }
}
