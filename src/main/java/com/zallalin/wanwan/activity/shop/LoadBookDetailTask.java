/*
 * Asks the server about a merchant id in the background behind a progress dialog. The first
 * execute parameter must be a String array whose first element is sent to ShopApi.getMerchantId.
 * On code 1000 it opens ShopBookDetailActivity with the product id and name held by
 * BarChooseDetailActivity. Other codes toast the server's message, and a null result toasts a
 * fixed error text.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Dialog;
import android.content.Intent;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class LoadBookDetailTask extends AsyncTask {
    private Dialog progressDialog;
    final BarChooseDetailActivity activity;

    LoadBookDetailTask(BarChooseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return ShopApi.getMerchantId(((String[]) params)[0]);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Any dialog still held in this field is closed first, so only one progress dialog is
        // shown.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = PopUtil.showProgressDialog(this.activity, "请稍等...");
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the isCancelled() check, so it closes even when the result is
        // ignored.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (!isCancelled()) {
            BaseHttpResult rsp = (BaseHttpResult) result;
            if (rsp != null) {
                // Only code 1000 navigates, and that branch returns so no toast follows it.
                if (rsp.getCode() == 1000) {
                    Intent bookIntent = new Intent();
                    bookIntent.setClass(this.activity, ShopBookDetailActivity.class);
                    bookIntent.putExtra("extra_shop_id", this.activity.productId);
                    bookIntent.putExtra("extra_shop_name", this.activity.productName);
                    this.activity.startActivity(bookIntent);
                    return;
                }
                PopUtil.showToast(this.activity, rsp.getMsg());
                return;
            }
            PopUtil.showToast(this.activity, "网络错误");
        }
    }
}
