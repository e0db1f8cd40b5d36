/*
 * Action callback for an OtherShowWallView that calls CommonUtil.goToLogin with the wall view's
 * context.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class WallCallback implements ActionCallback {

    final OtherShowWallView wallView;

    WallCallback(OtherShowWallView otherShowWallView) {
        wallView = otherShowWallView;
    }

    @Override
    public final void onAction() {
        CommonUtil.goToLogin(wallView.context);
    }
}
