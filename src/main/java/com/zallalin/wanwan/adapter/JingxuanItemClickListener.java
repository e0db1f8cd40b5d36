/*
 * Opens BarChooseDetailActivity for the JingxuanContent bound to the clicked item. It passes the
 * content's mid as the product id, its name, and a booking flag. The activity is started from
 * TabShopAdapter's context.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.bean.JingxuanContent;

final class JingxuanItemClickListener implements View.OnClickListener {
    final TabShopAdapter adapter;
    private final JingxuanContent content;

    JingxuanItemClickListener(TabShopAdapter adapter, JingxuanContent content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, BarChooseDetailActivity.class);
        intent.putExtra("extra_product_id", content.getMid());
        intent.putExtra("extra_product_name", content.getName());
        // The flag is true only when getTypeOrder() is exactly "0". Null or any other value gives
        // false.
        intent.putExtra("extra_product_book", "0".equals(content.getTypeOrder()));
        // NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
