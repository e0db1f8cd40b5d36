/*
 * Holds the views of one UserZanAdapter row together with that adapter. These are the header
 * layout, name, time, sex view, content, count and three photo slots. The visible constructor
 * takes an extra byte it ignores and delegates to the private one.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

final class UserZanViewHolder {
    private UserZanViewHolder(UserZanAdapter userZanAdapter) {
        adapter = userZanAdapter;
    }

    UserZanViewHolder(UserZanAdapter userZanAdapter, byte unused) {
        this(userZanAdapter);
    }

    final UserZanAdapter adapter;
    ImageView avatarImage;
    TextView nameText;
    TextView timeText;
    SexView sexView;
    UserHeadLayout headLayout;
    TextView contentText;
    TextView countText;
    ImageView photoOne, photoTwo, photoThree;
}
