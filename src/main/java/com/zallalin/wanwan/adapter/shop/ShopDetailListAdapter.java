/*
 * Shows BarDetail entries as title and address rows. Tapping a row opens BarChooseDetailActivity
 * for that entry. Tapping the arrow_img view, which is shown only when the entry has a phone
 * number, opens a call popup. getView stores the entry itself as the tag on the clickable views,
 * and the single onClick reads it back and branches on the view id. The context must be an
 * Activity for the popup cast to work.
 */
package com.zallalin.wanwan.adapter.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.bean.shop.BarDetail;
import com.zallalin.wanwan.util.PopUtil;

import java.util.List;

public class ShopDetailListAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<BarDetail> details;

    public ShopDetailListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private BarDetail getDetail(int position) {
        return details.get(position);
    }

    public final void setDetails(List<BarDetail> details) {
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
            ShopDetailListViewHolder viewHolder = new ShopDetailListViewHolder(this);
            convertView = inflater.inflate(R.layout.item_shop_info, null);
            viewHolder.itemRoot = convertView.findViewById(R.id.sub_item_root);
            // The view held as divider is arrow_img, which onClick treats as the call button.
            viewHolder.divider = convertView.findViewById(R.id.arrow_img);
            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.title);
            viewHolder.valueText = (TextView) convertView
                    .findViewById(R.id.content);
            convertView.setTag(viewHolder);
        }
        ShopDetailListViewHolder holder = (ShopDetailListViewHolder) convertView
                .getTag();
        BarDetail detail = getDetail(position);
        if (detail != null) {
            holder.titleText.setText(detail.getTitle());
            holder.valueText.setText(detail.getAddress());
            holder.itemRoot.setOnClickListener(this);
            holder.itemRoot.setTag(detail);

            String phone = detail.getPhone();
            // With a phone number, the view is shown and made clickable. Without one, it is GONE
            // and its listener and tag are cleared, so a recycled row cannot act on an earlier
            // entry's number.
            if (!TextUtils.isEmpty(phone)) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.divider.setOnClickListener(this);
                holder.divider.setTag(detail);
            } else {
                holder.divider.setVisibility(View.GONE);
                holder.divider.setOnClickListener(null);
                holder.divider.setTag(null);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A view whose tag is null is ignored, which covers a cleared call view.
        Object tag = v.getTag();
        if (tag != null) {
            BarDetail detail = (BarDetail) tag;
            int id = v.getId();
            if (id == R.id.sub_item_root) {
                Intent toMore = new Intent();
                toMore.setClass(context, BarChooseDetailActivity.class);
                // The id is turned into a String by appending empty text, so id 42 is sent as
                // "42".
                toMore.putExtra("extra_product_id", detail.getId()
                        + "");
                toMore.putExtra("extra_product_name", detail.getTitle());
                context.startActivity(toMore);
            } else if (id == R.id.arrow_img) {
                String phone = detail.getPhone();
                // The phone number is checked again at click time, and the same number is passed
                // as both popup arguments.
                if(!TextUtils.isEmpty(phone)) {
                    PopUtil.showCallPopup((Activity)context, phone, phone);
                }
            }
        }
    }

}
