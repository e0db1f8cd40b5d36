/*
 * Loads an activity order for the signed-in user in the background and fills the
 * order-confirmation screen with it. On code 1000, onPostExecute hides the loading view and writes
 * the order's name, price, date, address and shop into the shared fields and views of
 * ShopOrderConfirmActivity. It then locks the quantity and hands the manager list back to the
 * activity. Any other code shows the server's message in the loading view, and a null result shows
 * a fixed error text.
 */
package com.zallalin.wanwan.activity.shop;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.ActivitiesOrderByUserList;
import com.zallalin.wanwan.bean.shop.ShopManager;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class LoadActivityOrderTask extends AsyncTask {
    final ShopOrderConfirmActivity activity;
    private String activityId;
    private String shopId;
    private String sortType;

    public LoadActivityOrderTask(ShopOrderConfirmActivity activity, String activityId, String sortType, String shopId) {
        this.activity = activity;
        this.activityId = activityId;
        this.sortType = sortType;
        this.shopId = shopId;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Without a current user with a non-empty id, no request is made and the null result ends
        // in the same error text as a failed request.
        if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
            return ShopApi.getActivitiesOrderByUser(this.activityId, UserUtil.currentUser.getUserId(), this.shopId, this.sortType);
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The loading state is refreshed only when the loading view is already visible; a hidden
        // view stays hidden during a reload.
        if (this.activity.loadingView != null && this.activity.loadingView.getVisibility() == View.VISIBLE) {
            this.activity.loadingView.showLoading("");
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        ActivitiesOrderByUserList activitiesOrder = (ActivitiesOrderByUserList) result;
        if (activitiesOrder != null) {
            if (activitiesOrder.getCode() == 1000) {
                if (this.activity.loadingView != null) {
                    this.activity.loadingView.setVisibility(View.GONE);
                    this.activity.loadingView.stopAnimation();
                }
                this.activity.activityHeaderView.setVisibility(View.VISIBLE);
                if (this.activity.imageLoader != null) {
                    this.activity.imageLoader.displayImage(activitiesOrder.getImageUrl(), this.activity.coverImage);
                }
                this.activity.shopName = activitiesOrder.getShopName();
                this.activity.shopNameView.setText(this.activity.shopName);
                this.activity.priceRow.setVisibility(View.VISIBLE);
                // The price is split into the currency sign and the amount, with 12dp and 18dp
                // converted to pixels and passed as the two text sizes.
                this.activity.priceView.setText(SpannedUtils.createSizedSpannable("¥", activitiesOrder.getPrice(), CommonUtil.dpToPx(this.activity, 12.0f), CommonUtil.dpToPx(this.activity, 18.0f)));
                this.activity.dateView.setText(String.valueOf(activitiesOrder.getDate()) + " " + activitiesOrder.getTime());
                this.activity.activityTitleView.setText(activitiesOrder.getName());
                String description = activitiesOrder.getAddress();
                this.activity.descriptionView.setText(description);
                // An empty address, or one of 15 characters or fewer, is shown at 16sp; longer
                // text drops to 12sp. For example, a 20-character address is shown at 12sp.
                if (TextUtils.isEmpty(description) || description.length() <= 15) {
                    this.activity.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                } else {
                    this.activity.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                }
                // price stays -1 when the price text does not parse as an integer (for example
                // "12.5"), so that case counts as not free.
                int price = -1;
                try {
                    price = Integer.parseInt(activitiesOrder.getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The free-registration label is used only when the user type is "0" and the price
                // parses to exactly 0. Every other combination gets the pay label and background.
                if (!"0".equals(UserUtil.currentUser.getUserType()) || price != 0) {
                    this.activity.payButton.setText("马上支付");
                    this.activity.payButton.setBackgroundResource(2130838455);
                } else {
                    this.activity.payButton.setText("免费报名");
                    this.activity.payButton.setBackgroundResource(2130838451);
                }
                // The count of an activity order cannot be changed
                this.activity.decreaseButton.setBackgroundResource(2130838144);
                this.activity.increaseButton.setBackgroundResource(2130837886);
                // Clearing both click listeners and disabling the input together keep the quantity
                // fixed.
                this.activity.decreaseButton.setOnClickListener(null);
                this.activity.increaseButton.setOnClickListener(null);
                this.activity.quantityInput.setEnabled(false);
                this.activity.managers = activitiesOrder.getManagers();
                // With exactly one manager, that manager is preselected and its price becomes both
                // the unit price and the total price. With zero or several managers, nothing is
                // preselected and the price fields keep their earlier values.
                if (this.activity.managers != null && this.activity.managers.size() == 1) {
                    ShopManager manager = this.activity.managers.get(0);
                    String managerPrice = manager.getPrice();
                    this.activity.price = managerPrice;
                    this.activity.totalPrice = managerPrice;
                    this.activity.organizerId = manager.getId();
                    manager.setSelected(true);
                    ShopOrderConfirmActivity.onManagerSelected(this.activity, manager);
                }
                // showStock is set true here before setManagers, whereas the combo-order task sets
                // it false.
                this.activity.showStock = true;
                ShopOrderConfirmActivity.setManagers(this.activity, this.activity.managers, this.activity.showStock);
            } else if (this.activity.loadingView != null) {
                this.activity.loadingView.showMessage(activitiesOrder.getMsg());
                this.activity.loadingView.stopAnimation();
            }
        } else if (this.activity.loadingView != null) {
            this.activity.loadingView.showMessage("网络异常");
            this.activity.loadingView.stopAnimation();
        }
    }
}
