package com.zallalin.wanwan.activity;

/**
 * Maps a() to loadDyns(1) and b() to loadDyns(2).
 */
final class DynListLoadListener implements me.maxwin.view.d {
    final DynListActivity dynListActivity;

    DynListLoadListener(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void a() {
        dynListActivity.loadDyns(1);
    }

    @Override
    public final void b() {
        dynListActivity.loadDyns(2);
    }
}
