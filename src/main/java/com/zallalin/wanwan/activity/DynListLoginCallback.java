/*
 * Action callback that, when triggered, calls CommonUtil.goToLogin with DynListActivity, leaving
 * any other work to that method.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class DynListLoginCallback implements ActionCallback {
    final DynListActivity dynListActivity;

    DynListLoginCallback(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void onAction() {
        CommonUtil.goToLogin(dynListActivity);
    }
}
