/*
 * ActionCallback for ShowWallView whose onAction calls CommonUtil.goToLogin with the view's
 * context.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class ShowWallCallback implements ActionCallback {
    final ShowWallView showWallView;

    ShowWallCallback(ShowWallView showWallView) {
        this.showWallView = showWallView;
    }

    @Override
    public final void onAction() {
        CommonUtil.goToLogin(showWallView.context);
    }
}
