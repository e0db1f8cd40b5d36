/*
 * Opens HuoDongDetailActivity for one event, passing the id captured at construction as the
 * "huodong_id" extra. Each row gets its own listener instance, so the id always belongs to the row
 * that was clicked.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;

final class HuoDongClickListener implements View.OnClickListener {
    final TabShopAdapter adapter;
    private final String huodongId;

    HuoDongClickListener(TabShopAdapter adapter, String huodongId) {
        this.adapter = adapter;
        this.huodongId = huodongId;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, HuoDongDetailActivity.class);
        intent.putExtra("huodong_id", huodongId);
        adapter.context.startActivity(intent);
    }
}
