/*
 * Callback that receives the TakeOrderDetail passed in when a detail is selected.
 */
package com.zallalin.wanwan.adapter.shop;

import com.zallalin.wanwan.bean.shop.TakeOrderDetail;

public interface OnTakeOrderDetailListener {

    void onDetailSelected(TakeOrderDetail detail);
}
