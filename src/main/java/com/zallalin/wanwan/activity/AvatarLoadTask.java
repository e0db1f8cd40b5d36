/*
 * Loads an avatar for the profile editor from the local image cache off the main thread and hands
 * it to DynEditUserActivity. doInBackground resolves the URL to a cached file, decodes it and
 * turns it into an avatar bitmap, returning null at any step that fails. onPostExecute then either
 * shows the bitmap and records the URL as the new avatar, or clears that state.
 */
package com.zallalin.wanwan.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zallalin.wanwan.img.ImageFileCache;
import com.zallalin.wanwan.util.CommonUtil;

import java.io.File;

/**
 * 头像加载任务，从本地缓存读取头像并设置
 */
final class AvatarLoadTask extends AsyncTask<String, Integer, Bitmap> {
    /**
     * Set in doInBackground and read in onPostExecute, so the success branch records the URL that
     * was actually loaded.
     */
    private String imageUrl;
    final DynEditUserActivity activity;

    private AvatarLoadTask(DynEditUserActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    AvatarLoadTask(DynEditUserActivity dynEditUserActivity, byte b) {
        this(dynEditUserActivity);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is used, so execute must pass at least one URL.
        this.imageUrl = params[0];
        File file = ImageFileCache.getCachedFile(this.imageUrl);
        Bitmap bitmap;
        if (file != null && file.exists()) {
            Bitmap source = CommonUtil.decodeBitmap(file.getPath());
            if (source != null && !source.isRecycled()) {
                bitmap = CommonUtil.createAvatarBitmap(source);
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 设置头像
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // A null or recycled bitmap means the cache had no usable image, so avatarUrl is cleared
        // and avatarChanged reset.
        if (result != null && !result.isRecycled()) {
            this.activity.avatarUrl = this.imageUrl;
            this.activity.avatarChanged = true;
            this.activity.avatarView.setImageBitmap(result);
            return;
        }
        this.activity.avatarUrl = null;
        this.activity.avatarChanged = false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
