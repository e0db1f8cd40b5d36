/*
 * Opens QuanZiHomeActivity2 for one circle. It passes quanziId as "quanzi_id" and the Wanquan's
 * qrCode field as "quanzi_user_id", and starts the activity from TabShopAdapter's context with no
 * extra flags.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class QuanZiClickListener implements View.OnClickListener {
    final TabShopAdapter adapter;
    private final String quanziId;
    private final Wanquan wanquan;

    QuanZiClickListener(TabShopAdapter adapter, String quanziId, Wanquan wanquan) {
        this.adapter = adapter;
        this.quanziId = quanziId;
        this.wanquan = wanquan;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuanZiHomeActivity2.class);
        intent.putExtra("quanzi_id", quanziId);
        intent.putExtra("quanzi_user_id", wanquan.qrCode);
        adapter.context.startActivity(intent);
    }
}
