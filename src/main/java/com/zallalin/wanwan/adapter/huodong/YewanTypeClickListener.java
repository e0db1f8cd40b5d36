/*
 * Shows PopUtil's popup on the adapter's context, which must be an Activity, passing the stored
 * string as both arguments. YewanTypeAdapter builds this listener from the row's suPhone.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;

final class YewanTypeClickListener implements View.OnClickListener {
    final YewanTypeAdapter adapter;
    private final String url;

    YewanTypeClickListener(YewanTypeAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        PopUtil.showPopup((Activity) adapter.context, url, url);
    }
}
