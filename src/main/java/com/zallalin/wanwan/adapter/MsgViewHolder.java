/*
 * Holds the views of one conversation row: the avatar, a badge frame with icon and text, the name,
 * time and content, and two extra icons. The same holder is passed to UserLoadTask and
 * GroupLoadTask and comes back through MsgHandler, so the loaded data reaches this row.
 */
package com.zallalin.wanwan.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.view.XCRoundRectImageView;

public final class MsgViewHolder {

    XCRoundRectImageView avatar;
    ImageView badgeIcon, icon1, icon2;
    FrameLayout badgeFrame;
    TextView badgeText, nameView, timeView, contentView;
    RelativeLayout contentLayout;
    final MsgAdapter adapter;

    public MsgViewHolder(MsgAdapter adapter) {
        this.adapter = adapter;
    }
}
