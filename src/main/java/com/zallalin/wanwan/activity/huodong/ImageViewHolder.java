/*
 * Keeps the frame, image and delete-button views of one grid cell so AddImageAdapter.getView can
 * rebind a recycled cell without new lookups.
 */
package com.zallalin.wanwan.activity.huodong;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class ImageViewHolder {
    public FrameLayout container;
    public ImageView deleteButton;
    public ImageView imageView;
    final AddImageAdapter adapter;

    ImageViewHolder(AddImageAdapter adapter) {
        this.adapter = adapter;
    }
}
