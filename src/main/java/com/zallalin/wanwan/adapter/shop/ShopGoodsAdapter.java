/*
 * Binds a list of Goods to shop rows. Each row shows an image, a name, the current price, the
 * struck-through original price and a buy button whose label, look and clickability depend on the
 * goods status. Every row is inflated anew. The adapter listens for clicks on both the row root
 * and the buy button, tells them apart by view id and reads the Goods back from the view tag. A
 * buy click, after a login check, builds a quantity popup; a row click opens the goods detail
 * screen.
 */
package com.zallalin.wanwan.adapter.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2;
import com.zallalin.wanwan.bean.shop.Goods;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.GoodsQuantityPopup;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class ShopGoodsAdapter extends BaseShopAdapter implements View.OnClickListener {

    private List<Goods> goodsList;

    private GoodsQuantityPopup buyPopup;

    private ImageLoader imageLoader;

    /**
     * The context must be a FragmentActivity for the image loader and an Activity for the popup,
     * and the list must hold only Goods; otherwise a ClassCastException follows when they are
     * used.
     */
    public ShopGoodsAdapter(Context context, List<?> goodsList) {

        super(context, goodsList);
        this.goodsList = (List<Goods>) goodsList;
        imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) context);
    }

    private Goods getGoods(int position) {

        return goodsList.get(position);
    }

    @Override
    public final Object getItem(int position) {

        return getGoods(position);
    }

    @Override
    public final View getView(int position) {

        // convertView is not reused: a fresh row is inflated on every call, so no state from
        // earlier goods carries over.
        View convertView = getInflater().inflate(R.layout.shop_goods_list_item, null);
        View itemRoot = convertView.findViewById(R.id.shop_goods_list_item_root);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.shop_goods_list_item_image);
        TextView nameText = (TextView) convertView.findViewById(R.id.txt_title);
        TextView priceText = (TextView) convertView.findViewById(R.id.txt_shop_goods_list_item_price);
        TextView oldPriceText = (TextView) convertView
                .findViewById(R.id.txt_shop_goods_list_item_origin_price);
        TextView buyText = (TextView) convertView.findViewById(R.id.txt_shop_goods_list_item_buy);

        Goods goods = getGoods(position);
        if (goods != null) {

            imageLoader.displayImage(goods.getLargeImage(), imageView);
            nameText.setText(goods.getName());
            priceText.setText("￥" + goods.getPrice());
            oldPriceText.setText("￥" + goods.getOriginalPrice());
            CommonUtil.setStrikeThrough(oldPriceText);

            // The root and the buy button both use this adapter as listener, and the tag carries
            // the Goods to onClick.
            itemRoot.setOnClickListener(this);
            itemRoot.setTag(goods);

            // Statuses 0, -1 and 2 each get their own style with no click listener; only status 1
            // gets a listener and a tag, so only it can reach the buy branch of onClick. Any other
            // status leaves the button as inflated.
            if (goods.getStatus() == 0) {

                buyText.setText("卖光了");
                buyText.setBackgroundResource(R.drawable.shop_goods_list_item_disabled_bg);
                buyText.setTextColor(Color.parseColor("#CCCCCC"));
                buyText.setOnClickListener(null);

            } else if (goods.getStatus() == -1) {

                buyText.setText("未开始");
                buyText.setBackgroundResource(R.drawable.shop_goods_list_item_beyond_bg);
                buyText.setTextColor(Color.parseColor("#767676"));
                buyText.setOnClickListener(null);

            } else if (goods.getStatus() == 1) {

                buyText.setText("购买");
                buyText.setBackgroundResource(R.drawable.shop_goods_list_item_buy_bg);
                buyText.setTextColor(context.getResources().getColor(R.color.black));
                buyText.setOnClickListener(this);
                buyText.setTag(goods);

            } else if (goods.getStatus() == 2) {

                buyText.setText("还有机会");
                buyText.setBackgroundResource(R.drawable.shop_goods_list_item_good_bg);
                buyText.setTextColor(Color.parseColor("#41ACFD"));
                buyText.setOnClickListener(null);
            }
            // Runs after the branches, so every status, matched or not, gets 13sp text.
            buyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        return convertView;
    }

    @Override
    public final void onClick(View v) {

        Object tag = v.getTag();
        if (tag != null) {

            Goods goods = (Goods) tag;

            int resId = v.getId();
            if (resId == R.id.txt_shop_goods_list_item_buy) {

                // Needs checkLoginOrPrompt to pass and a status other than 0; a popup from an
                // earlier click that is still showing is dismissed first, so this adapter keeps at
                // most one open.
                if (CommonUtil.checkLoginOrPrompt(context) && goods.getStatus() != 0) {

                    if (buyPopup != null && buyPopup.isShowing()) {
                        buyPopup.dismiss();
                    }
                    buyPopup = new GoodsQuantityPopup((Activity) context, v, goods);
                    MobclickAgent.onEvent(context.getApplicationContext(), "Shop_Buy");
                }
            } else if (resId == R.id.shop_goods_list_item_root) {

                MobclickAgent.onEvent(context.getApplicationContext(), "Shop_Product");

                // The id is sent as a string, e.g. id 42 becomes "42".
                Intent intent = new Intent();
                intent.setClass(context, ShopGoodsDetailActivity2.class);
                intent.putExtra("extra_goods_id", goods.getId() + "");
                context.startActivity(intent);
            }
        }
    }
}
