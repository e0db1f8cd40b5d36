/*
 * Worker that removes one item from the signed-in user's favorites and reports the outcome to the
 * favorites handler. Code 1000 sends message 0 with the item key; any other code sends message 1
 * with the server's message.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.UserUtil;

final class FavoriteRemover implements Runnable {
    final MyLikeActivity activity;
    private final String itemId;
    private final int type;
    private final String itemKey;
    FavoriteRemover(MyLikeActivity myLikeActivity, String id, int likeType, String key) {
        super();
        activity = myLikeActivity;
            itemId = id;
    type = likeType;
    itemKey = key;
    }

    public final void run() {
        // The result is stored on the activity, so it stays there after this runnable ends.
        activity.result = ShopApi.setFavorite(UserUtil.currentUser.getUserId(), itemId, type, false);
        if (activity.result.getCode() == 1000) {
            // The key, not the id, goes in message 0 because the adapter removes rows by key.
            activity.handler.sendMessage(activity.handler.obtainMessage(0, itemKey));
        }else {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, activity.result.getMessage()));
        }
    }
}
