package com.beldedor.wanwan.shanghu;

/**
 * a() reloads the first page and b() loads the next one.
 */
final class CheckListRefreshListener implements me.maxwin.view.d {
    final CheckListActivity activity;

    CheckListRefreshListener(CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.loadData(1);
    }

    @Override
    public final void b() {
        this.activity.loadData(2);
    }
}
