/*
 * Holds the views of one income row so MeIncomeFm2Adapter can rebind a recycled row without
 * looking them up again.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IncomeViewHolder {
    TextView nameView;// 用户
    TextView timeView;// 时间
    TextView amountView;// 数量
    TextView statusView;// 状态
    ImageView actionView;
final MeIncomeFm2Adapter owner;

    IncomeViewHolder(MeIncomeFm2Adapter adapter) {
        owner=adapter;
    }
}
