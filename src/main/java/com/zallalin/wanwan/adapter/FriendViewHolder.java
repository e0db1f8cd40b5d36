/*
 * Caches the views of one item_contact row, so FriendAdapter.getView looks them up once per
 * inflated row and reuses them when the row is recycled. It also keeps a reference to its adapter.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;

final class FriendViewHolder {

    XCRoundRectImageView avatar;
    ImageView badge;
    SexView sexView;
    TextView nameView, subtitle, tagView1, tagView2, tagView3, signatureView;
    View container;
    final FriendAdapter adapter;

    FriendViewHolder(FriendAdapter adapter) {
        this.adapter = adapter;
    }
}
