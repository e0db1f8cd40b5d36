/*
 * Shows recommended Goods as cards with a thumbnail, name, price, a struck-through original price,
 * and a status tag. The tag's text, style and clickability depend on the goods status. Tapping the
 * card opens ShopGoodsDetailActivity2 for that goods id. Tapping the tag of a buyable item first
 * checks login through CommonUtil, then creates a GoodsQuantityPopup anchored at the tag. One
 * popup is tracked at a time, and an open one is dismissed before a new one is made. The context
 * must be a FragmentActivity, because the constructor casts it and the popup casts it to Activity.
 */
package com.zallalin.wanwan.adapter.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2;
import com.zallalin.wanwan.bean.shop.Goods;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.GoodsQuantityPopup;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public class ShopRecommendListAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<Goods> goods;
    /**
     * Holds the most recently created popup so the next tap can dismiss it if it is still showing.
     */
    private GoodsQuantityPopup popup;

    public ShopRecommendListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderManager.getInstance().getThumbLoader(
                (FragmentActivity) context);
        imageLoader.setDefaultImage(R.drawable.no_pic);
    }

    private Goods getGoods(int position) {
        return goods.get(position);
    }

    public final void setGoods(List<Goods> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ShopRecommendHolder viewHolder = new ShopRecommendHolder(this);
            convertView = inflater.inflate(R.layout.item_shop_home, null);
            viewHolder.rootView = convertView.findViewById(R.id.sub_item_root);
            viewHolder.coverView = (ImageView) convertView
                    .findViewById(R.id.user_head_img);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.title);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.origin_price);
            viewHolder.salesView = (TextView) convertView
                    .findViewById(R.id.price);
            viewHolder.tagView = (TextView) convertView
                    .findViewById(R.id.take_order);
            convertView.setTag(viewHolder);
        }
        ShopRecommendHolder holder = (ShopRecommendHolder) convertView.getTag();
        Goods goods = getGoods(position);
        if (goods != null) {
            imageLoader.displayImage(goods.getSmallImage(), holder.coverView);
            holder.titleView.setText(goods.getName());
            holder.priceView.setText("￥" + goods.getPrice());
            // The view named salesView shows the original price, and CommonUtil strikes it
            // through.
            holder.salesView.setText("￥" + goods.getOriginalPrice());
            CommonUtil.setStrikeThrough(holder.salesView);
            holder.rootView.setOnClickListener(this);
            holder.rootView.setTag(goods);

            // The tag text is 13sp in every state except status 2, which uses 11sp. The size is
            // set on every bind, so a recycled view never keeps 11sp.
            float size = 13;
            // Statuses 0, -1 and 2 remove the tag's click listener; only status 1 sets the
            // listener and the Goods tag. A status outside these four leaves the text, background
            // and colors from the row the view last showed, and resets only the size.
            if (goods.getStatus() == 0) {// 卖光
                holder.tagView.setText("卖光了");
                holder.tagView.setBackgroundResource(R.drawable.gray_box_bg);
                holder.tagView.setTextColor(Color.parseColor("#CCCCCC"));
                holder.tagView.setOnClickListener(null);
            } else if (goods.getStatus() == -1) {// 没开始
                holder.tagView.setText("未开始");
                holder.tagView.setBackgroundResource(R.drawable.gray_corner_bg);
                holder.tagView.setTextColor(Color.parseColor("#767676"));
                holder.tagView.setOnClickListener(null);
            } else if (goods.getStatus() == 1) {// 能买
                holder.tagView.setText("购买");
                holder.tagView.setBackgroundResource(R.drawable.blue_bg_selector);
                holder.tagView.setTextColor(context.getResources().getColor(
                        R.color.blue_btn_folder_word_color));
                holder.tagView.setOnClickListener(this);
                holder.tagView.setTag(goods);
            } else if (goods.getStatus() == 2) {
                holder.tagView.setText("还有机会");
                holder.tagView.setBackgroundResource(R.drawable.gray_circle_bg);
                holder.tagView.setTextColor(Color.parseColor("#41ACFD"));
                holder.tagView.setOnClickListener(null);
                size = 11;
            }
            holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a tag do nothing. Cards always carry their Goods once bound.
        if (tag != null) {
            Goods goods = (Goods) tag;
            int id = v.getId();
            if (id == R.id.take_order) {
                if (CommonUtil.checkLoginOrPrompt(context)) {
                    // The status is checked again at tap time, so status 0 never creates a popup.
                    if (goods.getStatus() != 0) {
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                        // A new popup is created on each accepted tap, with the tapped tag view
                        // and its goods.
                        popup = new GoodsQuantityPopup((Activity) context, v, goods);
                    }
                }
            } else if (id == R.id.sub_item_root) {// 详情
                Intent intent = new Intent();
                intent.setClass(context, ShopGoodsDetailActivity2.class);
                // The goods id is sent as a String, for example 42 becomes "42".
                intent.putExtra("extra_goods_id", goods.getId()
                        + "");
                context.startActivity(intent);
            }
        }
    }

}
