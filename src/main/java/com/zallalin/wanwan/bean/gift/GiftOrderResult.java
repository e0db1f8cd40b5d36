/*
 * Groups a list of GiftOrder records with a message and a cursor string on top of BaseHttpResult,
 * passing every value through its accessors unchanged.
 */
package com.zallalin.wanwan.bean.gift;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class GiftOrderResult extends BaseHttpResult {

    private List<GiftOrder> orders;

    private String message;

    private String cursor;

    /**
     * The list reference is stored as given, so the caller and getOrders share one list.
     */
    public final void setOrders(List<GiftOrder> orders) {
        this.orders = orders;
    }

    public final List<GiftOrder> getOrders() {
        return orders;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public final String getCursor() {
        return cursor;
    }
}
