/*
 * Caches the six text views of a verification row in the row's tag so VerifyCodeAdapter can rebind
 * recycled rows without new lookups.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.widget.TextView;

final class VerifyCodeViewHolder {
    TextView usernameView;
    TextView nameView;// 用户名
    TextView moneyView;// 总金额
    TextView countView;// 数量
    TextView couponView;// 消费券
    TextView remarksView;// 备注
final VerifyCodeAdapter owner;

    VerifyCodeViewHolder(VerifyCodeAdapter adapter) {
        owner=adapter;
    }
}
