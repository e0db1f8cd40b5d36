/*
 * Shows the goods-detail screen; on creation it only inflates the activity_goods_detail layout and
 * does nothing else.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;

import com.zallalin.wanwan.R;

/**
 * 商品详情界面
 */
public class ZallalinGoodsDetailActivity extends ZallalinFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
    }
}
