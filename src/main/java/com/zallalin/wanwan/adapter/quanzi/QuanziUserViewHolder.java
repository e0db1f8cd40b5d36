/*
 * Caches the badge, avatar, name and sex views of one QuanziUserAdapter row; getView fills them
 * and keeps the holder in the row's tag.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;

final class QuanziUserViewHolder {
    final QuanziUserAdapter adapter;
    ImageView vipBadge;
    ImageView avatar;// 用户头像
    TextView nameView;// 用户名
    SexView sexView;

    QuanziUserViewHolder(QuanziUserAdapter adapter) {
        this.adapter = adapter;
    }
}
