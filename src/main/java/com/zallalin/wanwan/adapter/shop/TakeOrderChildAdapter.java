/*
 * Lists TakeOrderDetail items for ordering. Each row has an image, title, sales count and price,
 * and items with stock also get arrows to change the selected quantity. Entries whose top value is
 * 0 also show a category header with their class name. onClick changes the entry's selected count
 * in place and reports the row position to an optional OnPositionSelectedListener. It never calls
 * notifyDataSetChanged itself. The context must be a FragmentActivity for the image loader.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public class TakeOrderChildAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<TakeOrderDetail> details;
    /**
     * Called with the row position after each quantity change made through the arrows.
     */
    private OnPositionSelectedListener listener;

    public TakeOrderChildAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderManager.getInstance().getListLoader(
                (FragmentActivity) context);
    }

    private TakeOrderDetail getDetail(int position) {
        return details.get(position);
    }

    public final void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    public final void setDetails(List<TakeOrderDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            TakeOrderChildHolder viewHolder = new TakeOrderChildHolder(this);
            convertView = inflater.inflate(R.layout.item_take_order_child, null);
            // checkView holds arrow_add and arrowView holds arrow_remove. onClick lowers the
            // quantity for arrow_add and raises it for arrow_remove, and statusView shows the
            // selected count.
            viewHolder.rootView = convertView.findViewById(R.id.category_root);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.sub_title_txt);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.user_img);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.title);
            viewHolder.originalPriceView = (TextView) convertView
                    .findViewById(R.id.price_destrip);
            viewHolder.countView = (TextView) convertView
                    .findViewById(R.id.origin_price);
            viewHolder.checkView = (ImageView) convertView
                    .findViewById(R.id.arrow_add);
            viewHolder.arrowView = (ImageView) convertView
                    .findViewById(R.id.arrow_remove);
            viewHolder.statusView = (TextView) convertView
                    .findViewById(R.id.status);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.des_txt);
            convertView.setTag(viewHolder);
        }
        TakeOrderChildHolder holder = (TakeOrderChildHolder) convertView
                .getTag();
        TakeOrderDetail detail = getDetail(position);
        if (detail != null) {
            // A top value of 0 shows the header with the class name. Any other value hides it and
            // clears the text, so a recycled row shows no leftover header.
            if (detail.getTop() == 0) {
                holder.rootView.setVisibility(View.VISIBLE);
                holder.titleView.setText(detail.getClassName());
            } else {
                holder.rootView.setVisibility(View.GONE);
                holder.titleView.setText("");
            }

            imageLoader.displayImage(detail.getUrl(), holder.iconView);
            holder.priceView.setText(detail.getTitle());

            // originalPriceView shows the sales count in the "已售N份" text, and countView shows the
            // price.
            holder.originalPriceView.setText("已售" + detail.getSales() + "份");
            holder.countView.setText("￥" + detail.getPrice());

            // With stock, the time text is hidden and arrowView is shown. checkView and statusView
            // appear only once at least one unit is selected. INVISIBLE keeps their space, so the
            // row layout does not move when the first unit is picked.
            if (detail.getCount() > 0) {
                holder.timeView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
                if (detail.getSelected() > 0) {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(detail.getSelected() + "");
                } else {
                    holder.checkView.setVisibility(View.INVISIBLE);
                    holder.statusView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without stock (getCount of zero or less), the time text is shown and every
                // quantity control is GONE.
                holder.timeView.setVisibility(View.VISIBLE);

                holder.arrowView.setVisibility(View.GONE);
                holder.checkView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.GONE);
            }
            // Position tags and listeners are set on both arrows even when they are GONE, which
            // receive no clicks. statusView's listener is cleared on every bind.
            holder.checkView.setTag(position);
            holder.arrowView.setTag(position);
            holder.checkView.setOnClickListener(this);
            holder.arrowView.setOnClickListener(this);
            holder.statusView.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Any exception in the handler is caught and only its stack trace is printed. This
        // includes a missing or non-Integer tag and a position outside the list.
        try {
            int id = v.getId();
            int position = (Integer) v.getTag();
            if (id == R.id.arrow_add || id == R.id.arrow_remove) {
                TakeOrderDetail detail = getDetail(position);
                if (detail != null) {
                    int quantity = detail.getSelected();
                    if (id == R.id.arrow_add) {
                        // arrow_add lowers the quantity with a floor of 0. Unlike the cart
                        // adapter, an entry at zero stays in the list.
                        quantity--;
                        if(quantity < 0) {
                            quantity = 0;
                        }
                    } else if (id == R.id.arrow_remove) {
                        // arrow_remove raises the quantity, capped by getCount and then
                        // getMaxCount. Example: count 10, max 2, selected 2 goes to 3, passes the
                        // stock check, and is cut back to 2 with the max toast.
                        quantity++;
                        boolean showMax = false;
                        if (quantity > detail.getCount()) {
                            quantity = detail.getCount();
                            CommonUtil.showToast(context, "该商品最多可购买"
                                    + detail.getCount() + detail.getUnit());
                            showMax = true;
                        }
                        if (quantity > detail.getMaxCount() && !showMax) {
                            quantity = detail.getMaxCount();
                            CommonUtil.showToast(context, "该商品最多可购买"
                                    + detail.getMaxCount() + detail.getUnit());

                        }
                    }
                    // The quantity is written back and the listener is called even when the value
                    // did not change, such as at the floor or a cap.
                    detail.setSelected(quantity);
                    if (listener != null) {
                        listener.onPositionSelected(position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
