/*
 * Groups the avatar, badge and text fields of one user profile row.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class UserProfileHolder {
    ImageView avatarImage, badgeImage;
    TextView nameText, ageText;
    TextView heightText, cityText;
    TextView jobText;
    TextView summaryText;
}
