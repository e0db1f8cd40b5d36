/*
 * Caches the avatar, name, VIP icon, age, sex view, three tag slots, signature and dividers of a
 * user row (view type 2).
 */
package com.zallalin.wanwan.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;

final class UserHolder {
    XCRoundRectImageView avatar;
    TextView name, ageText;
    ImageView vipIcon;
    SexView sexView;
    TextView tagOne, tagTwo, tagThree;
    TextView signature;
    View topDivider, bottomDivider;
}
