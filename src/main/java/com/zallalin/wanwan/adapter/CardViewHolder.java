/*
 * Plain holder that caches a card row's divider, image, layout and text views. It has no logic.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CardViewHolder {
    View divider;
    ImageView imageView;
    RelativeLayout layout;
    TextView textView;

    CardViewHolder() {
    }
}
