/*
 * Click handler that TabShopAdapter attaches to an entry tile, with the tile's type captured at
 * construction. Only type 11 reacts, by opening HomeEnterListActivity from the adapter's context.
 * Any other type ignores the click.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.home.HomeEnterListActivity;

final class HomeEnterClickListener implements View.OnClickListener {
    final TabShopAdapter adapter;
    private final int type;

    HomeEnterClickListener(TabShopAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (type == 11) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, HomeEnterListActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
