/*
 * Receives the member request result together with the adapter's stored sortOrder.
 */
package com.zallalin.wanwan.adapter.quanzi;

import com.zallalin.wanwan.api.BaseHttpResult;

public interface QuanziMemberResultListener {
    void onResult(BaseHttpResult result, String order);
}
