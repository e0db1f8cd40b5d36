/*
 * Loads a combo order for the confirmation screen. In the background it first fetches server time
 * and passes the last result to ShopOrderConfirmActivity.updateEarliestArrival, then fetches the
 * combo order. Each request is tried up to three times and stops early on code 1000. On a 1000
 * result, onPostExecute stores the price, merchant id, date and title in the activity's fields,
 * fills the header views, reapplies any stored quantity, and passes the managers to setManagers.
 */
package com.zallalin.wanwan.activity.shop;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.api.TimeApi;
import com.zallalin.wanwan.bean.shop.ComboOrder;
import com.zallalin.wanwan.bean.shop.ShopManager;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.SpannedUtils;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class LoadComboOrderTask extends AsyncTask {
    final ShopOrderConfirmActivity activity;
    private String comboId;
    private String shopId;

    public LoadComboOrderTask(ShopOrderConfirmActivity activity, String shopId, String comboId) {
        this.activity = activity;
        this.shopId = shopId;
        this.comboId = comboId;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // Both requests are tried up to three times
        BaseHttpResult timeResult = null;
        int i = 0;
        while (true) {
            // timeResult keeps only the last attempt, so after three failures
            // updateEarliestArrival gets a null or non-1000 result.
            if (i >= 3) {
                break;
            }
            timeResult = TimeApi.fetchServerTime();
            if (timeResult != null && timeResult.getCode() == 1000) {
                break;
            }
            i++;
        }
        // This runs on the background thread, before the combo request starts.
        ShopOrderConfirmActivity.updateEarliestArrival(this.activity, timeResult);
        ComboOrder comboOrder = null;
        int attempt = 0;
        while (attempt < 3) {
            comboOrder = ShopApi.getComboOrder(this.shopId, this.comboId);
            // A null or non-1000 reply counts as a failed attempt. After three, the last reply
            // (possibly null) is returned, and onPostExecute ignores it.
            if (comboOrder == null || comboOrder.getCode() != 1000) {
                attempt++;
            } else {
                return comboOrder;
            }
        }
        return comboOrder;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Cancelled tasks and failed loads leave the screen unchanged, with no message shown.
        if (!isCancelled()) {
            ComboOrder comboOrder = (ComboOrder) result;
            if (comboOrder != null && comboOrder.getCode() == 1000) {
                this.activity.activityHeaderView.setVisibility(View.VISIBLE);
                String price = comboOrder.getPrice();
                // price and totalPrice start out as the same string from the combo.
                this.activity.price = price;
                this.activity.totalPrice = price;
                if (this.activity.imageLoader != null) {
                    this.activity.imageLoader.displayImage(comboOrder.getImageUrl(), this.activity.coverImage);
                }
                this.activity.merchantId = comboOrder.getMid();
                this.activity.dateText = comboOrder.getDate();
                this.activity.shopName = comboOrder.getTitle();
                this.activity.shopNameView.setText(this.activity.shopName);
                this.activity.priceView.setText(SpannedUtils.createSizedSpannable("¥", this.activity.price, CommonUtil.dpToPx(this.activity, 12.0f), CommonUtil.dpToPx(this.activity, 18.0f)));
                this.activity.dateView.setText(comboOrder.getDate());
                this.activity.activityTitleView.setText(comboOrder.getName());
                String description = comboOrder.getAddress();
                this.activity.descriptionView.setText(description);
                if (TextUtils.isEmpty(description) || description.length() <= 15) {
                    this.activity.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                } else {
                    this.activity.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                }
                // A quantity the activity already holds is reapplied once the price is known; the
                // quantity text must parse as an integer.
                if (!TextUtils.isEmpty(this.activity.quantity)) {
                    this.activity.changeQuantity(Integer.parseInt(this.activity.quantity));
                }
                this.activity.managers = comboOrder.getManagers();
                // A single manager is marked selected and its id stored. Unlike the activity-order
                // task, this does not take the manager's price and does not call
                // onManagerSelected.
                if (this.activity.managers != null && this.activity.managers.size() == 1) {
                    ShopManager manager = this.activity.managers.get(0);
                    this.activity.organizerId = manager.getId();
                    manager.setSelected(true);
                }
                // showStock is set false here before setManagers, whereas the activity-order task
                // sets it true.
                this.activity.showStock = false;
                ShopOrderConfirmActivity.setManagers(this.activity, this.activity.managers, this.activity.showStock);
            }
        }
    }
}
