/*
 * Loads the share image off the main thread with the list image loader, then hands the Bitmap to
 * HuoDongDetailActivity's handler as message 1, where the share dialog is built.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.graphics.Bitmap;

import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

final class ShareBitmapRunnable implements Runnable {

    private final String imageUrl;
    final HuoDongDetailActivity activity;

    ShareBitmapRunnable(HuoDongDetailActivity huoDongDetailActivity, String s) {
        activity = huoDongDetailActivity;
        imageUrl = s;
    }

    @Override
    public final void run() {
        ImageLoader imageLoader =
                ImageLoaderManager.getInstance().getListLoader(activity);
        Bitmap bitmap = imageLoader.loadBitmap(imageUrl);
        // obtainMessage(1, bitmap) sets what and obj, which HuoDongHandler's code-1 branch reads.
        activity.handler.sendMessage(activity.handler.obtainMessage(1, bitmap));
    }
}
