/*
 * Applies a loaded Dyn and its zan list to DynUserActivity. Type 1 replaces the adapter's Dyn and
 * stops the refresh, and type 2 appends and stops load-more. A null Dyn on type 1 swaps the list
 * for countText. A null Dyn on any other type only stops load-more.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.task.DynCallback;

final class DynUserLoadCallback implements DynCallback {
    final DynUserActivity dynUserActivity;

    DynUserLoadCallback(DynUserActivity activity) {
        dynUserActivity = activity;
    }

    @Override
    public final void onDynLoaded(int type, Dyn dyn) {
        // Both views reset first, so a later successful load undoes an earlier empty state.
        dynUserActivity.countText.setVisibility(View.GONE);
        dynUserActivity.listView.setVisibility(View.VISIBLE);
        if (dyn == null) {
            if (type == 1) {
                dynUserActivity.listView.stopRefresh();
                dynUserActivity.listView.setVisibility(View.GONE);
                dynUserActivity.countText.setVisibility(View.VISIBLE);
            } else {
                dynUserActivity.listView.stopLoadMore();
            }
        } else {
            // Fewer than 20 zan entries gives setLoadMoreEnabled(false).
            if (dyn.getZanList().size() < 20) {
                dynUserActivity.listView.setLoadMoreEnabled(false);
            } else {
                dynUserActivity.listView.setLoadMoreEnabled(true);
            }
            if (type == 1) {
                dynUserActivity.adapter.setDyn(dyn);
                dynUserActivity.adapter.notifyDataSetChanged();
                dynUserActivity.listView.stopRefresh();
            } else if (type == 2) {
                dynUserActivity.listView.stopLoadMore();
                // An empty zan page on append stops load-more without touching the adapter.
                if (dyn.getZanList().size() > 0) {
                    dynUserActivity.adapter.addDyn(dyn);
                    dynUserActivity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
