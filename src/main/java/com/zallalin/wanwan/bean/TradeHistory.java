/*
 * Carries a list of WalletItem, and parseResult hands the JSON text to the inherited fillFromJson.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class TradeHistory extends BaseHttpResult {
    private List<WalletItem> items;

    public final void setItems(List<WalletItem> value) {
        this.items = value;
    }

    public final List<WalletItem> getItems() {
        return this.items;
    }

    public final void parseResult(String json) {
        fillFromJson(json);
    }
}
