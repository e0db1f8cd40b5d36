/*
 * Caches the four text views of an online verification row so VerifyCodeAdapter4Online can rebind
 * recycled rows without new lookups.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.widget.TextView;

final class OnlineVerifyCodeViewHolder {
    TextView nameView;// 用户名
    TextView contactView;// 联系方式
    TextView priceView;// 价格
    TextView remarkView;// 备注
final VerifyCodeAdapter4Online owner;

    OnlineVerifyCodeViewHolder(VerifyCodeAdapter4Online adapter) {
        owner=adapter;
    }
}
