/*
 * Holds the frame and image views of one photo grid cell, kept as the cell's tag so the cell can
 * be reused.
 */
package com.zallalin.wanwan.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class GridViewHolder {
    public FrameLayout frame;
	public ImageView image;
}
