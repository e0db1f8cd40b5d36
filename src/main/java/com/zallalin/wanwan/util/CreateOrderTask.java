/*
 * Creates a purchase order for the popup's goods and quantity, then opens the order payment
 * screen. onPreExecute and onPostExecute run on the UI thread and manage a loading dialog, while
 * doInBackground sends the signed request off the UI thread. The popup's goods and quantity are
 * read when the background step runs, not when the task is created.
 */
package com.zallalin.wanwan.util;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.activity.OrderPayNewActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;

import java.util.HashMap;
import java.util.Map;

final class CreateOrderTask extends AsyncTask<Object, Object, Object> {
    final GoodsQuantityPopup owner;
    private Dialog loadingDialog;

    CreateOrderTask(GoodsQuantityPopup popup) {
        super();
        owner = popup;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        String url = Constant.goBuyUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("auserid", UserUtil.currentUser.getUserId());
        params.put("pid", owner.goods.getId());
        params.put("amount", owner.quantity);
        // onPostExecute handles a null parsed result by showing a toast.
        String json = CommonUtil.sendSignedPostRequest(url, params);
        return BaseHttpResult.fromJson(json);
    }

    @Override
    protected final void onPostExecute(Object object) {
        BaseHttpResult baseHttpResult = (BaseHttpResult) object;
        super.onPostExecute(baseHttpResult);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (baseHttpResult != null) {
            // Code 1000 is the only success; the popup closes first, then the order screen gets
            // the goods id as text plus the name, count and formatted total.
            if (baseHttpResult.getCode() == 1000) {
                owner.dismissPopup();
                Intent intent = new Intent(owner.activity, OrderPayNewActivity.class);
                intent.putExtra("extra_pid", (new StringBuilder()).append(owner.goods.getId()).toString());
                intent.putExtra("extra_pname", owner.goods.getName());
                intent.putExtra("extra_pcount", owner.quantity);
                // For example unitPrice "12.5" and quantity 3 give 37.5 before priceFormat formats
                // it.
                intent.putExtra("extra_pmoney", owner.formatTotal(owner.unitPrice, owner.quantity));
                owner.activity.startActivity(intent);
            } else {
                owner.showToast(baseHttpResult.getMsg());
            }
        } else {
            owner.showToast("");
        }

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = PopUtil.showLoadingDialog(owner.activity, "");
    }

}
