/*
 * When a post is chosen through DynClickListener, removes that post from WanQuanListAdapter by its
 * id.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.view.DynClickListener;

final class WanQuanDynListener implements DynClickListener {
    final WanQuanListAdapter adapter;

    WanQuanDynListener(WanQuanListAdapter wanQuanListAdapter) {
        adapter = wanQuanListAdapter;
    }

    @Override
    public final void onDynSelected(Dyn dyn) {
        adapter.removeDyn(dyn.getId());
    }
}
