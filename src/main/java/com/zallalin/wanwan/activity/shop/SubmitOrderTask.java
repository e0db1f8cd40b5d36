/*
 * Submits a shop order (type 1) or a service order (type 2) behind a progress dialog and routes
 * the user by the server's reply. Code 1000 with an order id opens OrderPayActivity and closes the
 * confirmation screen with RESULT_OK. Code 1001 on a shop order opens OrderStateActivity for a
 * result. Code 3002 replaces the shown price, and other codes toast the server's message.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.activity.OrderPayActivity;
import com.zallalin.wanwan.activity.OrderStateActivity;
import com.zallalin.wanwan.api.PayApi;
import com.zallalin.wanwan.bean.shop.ShopOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class SubmitOrderTask extends AsyncTask {
    private Dialog progressDialog;
    final ShopOrderConfirmActivity activity;
    private int orderType;

    public SubmitOrderTask(ShopOrderConfirmActivity activity, int type) {
        this.activity = activity;
        this.orderType = type;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The execute argument must be a String array: type 1 reads indexes 0 to 6 and 8, and type
        // 2 reads indexes 0 to 7.
        String[] args = (String[]) params;
        String userId = null;
        // userId stays null when no user is signed in or the id is empty, and the request is still
        // sent.
        if (!(UserUtil.currentUser == null || TextUtils.isEmpty(UserUtil.currentUser.getUserId()))) {
            userId = UserUtil.currentUser.getUserId();
        }
        if (this.orderType == 1) {
            return PayApi.requestShopOrder(userId, args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[8]);
        }
        if (this.orderType == 2) {
            return PayApi.requestServiceOrder(userId, args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Any dialog still held in this field is closed first, so only one progress dialog is
        // shown.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = PopUtil.showProgressDialog(this.activity, "正在提交...");
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog is closed before the reply is read, on every path.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        ShopOrder order = (ShopOrder) result;
        if (order != null) {
            if (order.getCode() == 1000) {
                // The order id is stored on the activity as pendingText in both the 1000 and 1001
                // branches.
                this.activity.pendingText = order.getOrderId();
                if (TextUtils.isEmpty(this.activity.pendingText)) {
                    PopUtil.showToast(this.activity, "创建订单失败!");
                } else {
                    Intent intent = new Intent(this.activity, OrderPayActivity.class);
                    // Every orderType other than 1 is passed on as 2.
                    if (this.orderType == 1) {
                        intent.putExtra("extra_order_type", 1);
                    } else {
                        intent.putExtra("extra_order_type", 2);
                    }
                    intent.putExtra("extra_order_id", this.activity.pendingText);
                    this.activity.startActivity(intent);
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                }
            } else if (order.getCode() == 1001) {
                this.activity.pendingText = order.getOrderId();
                // On 1001, a service order (type 2) gets no navigation and no message.
                if (this.orderType == 1) {
                    Intent stateIntent = new Intent();
                    stateIntent.setClass(this.activity, OrderStateActivity.class);
                    stateIntent.putExtra("extra_order_id", this.activity.pendingText);
                    stateIntent.putExtra("extra_order_state", "1");
                    stateIntent.putExtra("extra_order_2_home", true);
                    // OrderStateActivity is launched for a result with request code 1000.
                    this.activity.startActivityForResult(stateIntent, 1000);
                }
            } else if (order.getCode() == 3002) {
                // The server answered with an updated price: show it and reset the discount
                this.activity.totalPrice = new StringBuilder(String.valueOf(order.getOrderId())).toString();
                // Here the id field carries the new total. For example, "58" becomes totalPrice
                // "58" and appears both in the price view and in the pay button's label.
                this.activity.priceView.setText(SpannedUtils.createSizedSpannable("¥", this.activity.totalPrice, CommonUtil.dpToPx(this.activity.getApplicationContext(), 12.0f), CommonUtil.dpToPx(this.activity.getApplicationContext(), 18.0f)));
                this.activity.payButton.setText("马上支付(¥" + this.activity.totalPrice + ")");
                this.activity.payButton.setBackgroundResource(2130838455);
                this.activity.discountId = "0";
                PopUtil.showToast(this.activity, order.getMsg());
            } else {
                PopUtil.showToast(this.activity, order.getMsg());
            }
        } else {
            // A null result gets the same toast as a 1000 reply without an order id.
            PopUtil.showToast(this.activity, "创建订单失败!");
        }
    }
}
