package com.beldedor.wanwan.shanghu;

/**
 * a() reloads the first page and b() loads the next one.
 */
final class MeIncomeRefreshListener implements me.maxwin.view.d {
    final MeIncomeFm2 fragment;

    MeIncomeRefreshListener(MeIncomeFm2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        this.fragment.loadData(1);
    }

    @Override
    public final void b() {
        this.fragment.loadData(2);
    }
}
