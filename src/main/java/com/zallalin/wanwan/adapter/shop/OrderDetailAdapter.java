/*
 * Lists the lines of an order plus one extra summary row. updateData stores the detail list
 * together with a total price and count, then refreshes. getCount reports size + 1. getView draws
 * detail rows in grey tones for indexes below the size, and the total row in red at the index
 * equal to the size. Views are reused through an OrderDetailHolder kept in the view's tag.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.bean.shop.TakeOrderDetail;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private List<TakeOrderDetail> details;
    private LayoutInflater inflater;

    private int totalCount;

    private int totalPrice;

    public OrderDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * An index equal to the list size maps to null, which getView reads as the total row; a larger
     * index reaches List.get and throws. The list must not be null here.
     */
    private TakeOrderDetail getDetail(int i) {
        TakeOrderDetail detail;
        if(i == this.details.size()) {
            detail = null;
        } else {
            detail = this.details.get(i);
        }

        return detail;
    }

    /**
     * The totals are stored as given and not computed from the list, so the caller has to keep
     * them consistent with the details.
     */
    public final void updateData(List<TakeOrderDetail> orderDetails,final int totalPrice,final int totalCount) {
        this.details = orderDetails;
        this.totalPrice = totalPrice;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count;
        if(this.details == null) {
            count = 0;
        } else {
            // The extra row is the total. A null list gives 0 rows and so no total, while an empty
            // list still gives 1 row that shows only the totals.
            count = this.details.size() + 1;
        }

        return count;
    }

    public Object getItem(int i) {
        return getDetail(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        OrderDetailHolder orderDetailHolder;
        if(view == null) {
            orderDetailHolder = new OrderDetailHolder(this);
            view = this.inflater.inflate(2130903451, null);
            orderDetailHolder.nameView = (TextView)view.findViewById(2131099889);
            orderDetailHolder.priceView = ((TextView)view.findViewById(2131100335));
            orderDetailHolder.countView = ((TextView)view.findViewById(2131100062));
            view.setTag(orderDetailHolder);
        } else {
            orderDetailHolder = (OrderDetailHolder)view.getTag();
        }

        TakeOrderDetail takeOrderDetail = getDetail(position);
        if(takeOrderDetail != null) {
            orderDetailHolder.nameView.setText(takeOrderDetail.getName());
            // As named, priceView shows the quantity and countView the line amount: price 15 with
            // 2 selected gives "x2" and "￥30".
            orderDetailHolder.priceView.setText("x" + takeOrderDetail.getSelected());
            TextView textView = orderDetailHolder.countView;
            String moneystr = "￥";
            int count = takeOrderDetail.getSelected();
            textView.setText(moneystr + takeOrderDetail.getPrice() * count);
            // Colours are set in both branches so a reused row switches correctly between detail
            // and total styling.
            orderDetailHolder.nameView.setTextColor(Color.parseColor("#4D4D4D"));
            orderDetailHolder.priceView.setTextColor(Color.parseColor("#929292"));
            orderDetailHolder.countView.setTextColor(Color.parseColor("#929292"));
        } else {
            if(position == this.details.size()) {
                // The total row shows "合计" (total), then the count with the unit "份", then the
                // total price after "￥".
                orderDetailHolder.nameView.setText("合计");
                orderDetailHolder.priceView.setText(this.totalCount + "份");
                orderDetailHolder.countView.setText("￥" + this.totalPrice);
                orderDetailHolder.nameView.setTextColor(Color.parseColor("#F16258"));
                orderDetailHolder.priceView.setTextColor(Color.parseColor("#F16258"));
                orderDetailHolder.countView.setTextColor(Color.parseColor("#F16258"));
            }
        }
        return view;
    }
}
