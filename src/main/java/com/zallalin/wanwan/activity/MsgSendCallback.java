/*
 * Completion callback for a sent chat message. In a circle chat it first records statistics event
 * "302" for that circle. It then shares a preview: "[图片]" for images, or the typed text otherwise.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.util.CompleteCallback;
import com.zallalin.wanwan.util.StatisticsManager;

final class MsgSendCallback implements CompleteCallback {
    final MsgMoreActivity activity;
    private final String isImage;

    MsgSendCallback(MsgMoreActivity msgMoreActivity, String imageFlag) {
        super();
        activity = msgMoreActivity;
            isImage = imageFlag;
    }

    @Override
    public final void onComplete() {
    if(!TextUtils.isEmpty(activity.quanziId)) {
        StatisticsManager.getInstance().recordEvent(activity.quanziId, "302");
    }

    // Only the exact string "1" marks an image; null or any other value counts as text.
    if("1".equals(isImage)) {
        activity.shareGraph("[图片]");
    }else {
        activity.shareGraph(activity.inputText);
    }
    }
}
