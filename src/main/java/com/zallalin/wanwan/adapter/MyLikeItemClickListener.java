/*
 * Opens the detail screen for a MyLike entry, chosen by getMid(). "0" opens
 * BarChooseDetailActivity and "1" opens ShopGoodsDetailActivity2. "2" and "3" open
 * CommentWebviewActivity with a URL built from Constant.apiBaseUrl, and "4" opens
 * ShareWebviewActivity with getTime() as the URL. getDistance() supplies the target id in every
 * branch. Any other value does nothing.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2;
import com.zallalin.wanwan.activity.webview.CommentWebviewActivity;
import com.zallalin.wanwan.activity.webview.ShareWebviewActivity;
import com.zallalin.wanwan.bean.MyLike;
import com.zallalin.wanwan.common.Constant;

final class MyLikeItemClickListener implements View.OnClickListener {
    final MyLikeAdapter adapter;
    private final MyLike like;

    MyLikeItemClickListener(MyLikeAdapter adapter, MyLike like) {
        this.adapter = adapter;
        this.like = like;
    }

    @Override
    public final void onClick(View view) {
        if ("0".equals(like.getMid())) {
            Intent intent = new Intent(adapter.context, BarChooseDetailActivity.class);
            intent.putExtra("extra_product_id", like.getDistance());
            intent.putExtra("extra_product_name", like.getName());
            // NEW_TASK lets the adapter's context start the activity even if it is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else if ("1".equals(like.getMid())) {
            Intent intent = new Intent(adapter.context, ShopGoodsDetailActivity2.class);
            intent.putExtra("extra_goods_id", like.getDistance());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else if ("3".equals(like.getMid())) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, CommentWebviewActivity.class);
            // Adding "" turns the extra into a String whatever getDistance returns. A null becomes
            // the text "null".
            intent.putExtra("extra_id", like.getDistance() + "");
            intent.putExtra("extra_title", like.getName());
            // Example: with id 42 the URL is apiBaseUrl followed by "mixApp!gomixh5.htm?id=42".
            // This branch sends extra_type "11", and the strategy branch sends "10".
            String url = Constant.apiBaseUrl + "mixApp!gomixh5.htm?id=" + like.getDistance();
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_type", "11");
            // False is passed so the web page is not marked for reload.
            intent.putExtra("extra_url_reload", false);
            adapter.context.startActivity(intent);
        } else if ("2".equals(like.getMid())) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, CommentWebviewActivity.class);
            intent.putExtra("extra_id", like.getDistance() + "");
            intent.putExtra("extra_title", like.getName());
            // Example: with id 7 the URL is apiBaseUrl followed by "strategyApp!gostrh5.htm?id=7".
            String url = Constant.apiBaseUrl + "strategyApp!gostrh5.htm?id=" + like.getDistance();
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_type", "10");
            intent.putExtra("extra_url_reload", false);
            adapter.context.startActivity(intent);
        } else if ("4".equals(like.getMid())) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, ShareWebviewActivity.class);
            intent.putExtra("extra_title", like.getName());
            // In this branch getTime() holds the page URL.
            intent.putExtra("extra_url", like.getTime());
            intent.putExtra("extra_id", like.getDistance());
            // Here extra_type is the int 1, not a String like "10" or "11" in the other branches,
            // so the receiver must read it as an int.
            intent.putExtra("extra_type", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
    }
}
