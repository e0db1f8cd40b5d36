/*
 * Carries a list of BarPopuDetail entries on top of BaseHttpResult; the setter stores the list
 * reference as given.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class BarPopuDetailResult extends BaseHttpResult {

    private List<BarPopuDetail> details;

    public final void setDetails(List<BarPopuDetail> details) {
        this.details = details;
    }

    public final List<BarPopuDetail> getDetails() {
        return this.details;
    }

}
