/*
 * Callback whose onAction calls CommonUtil.goToLogin with the context of the ShopLikeUserAdapter
 * it was built with.
 */
package com.zallalin.wanwan.adapter.shop;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class ShopLikeUserUpdateListener implements ActionCallback {

    final ShopLikeUserAdapter adapter;

    ShopLikeUserUpdateListener(ShopLikeUserAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void onAction() {

        CommonUtil.goToLogin(adapter.context);
    }
}
