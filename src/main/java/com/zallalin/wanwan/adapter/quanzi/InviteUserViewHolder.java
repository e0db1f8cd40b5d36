/*
 * Holds the avatar, badge, name, sex and root views of one InviteUserAdapter row, so the adapter
 * can reuse them without looking them up again.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;

final class InviteUserViewHolder {
    final InviteUserAdapter adapter;
    ImageView avatar;
    ImageView badge;
    TextView nameView;
    SexView sexView;
    View rootView;

    InviteUserViewHolder(InviteUserAdapter adapter) {
        this.adapter = adapter;
    }
}
