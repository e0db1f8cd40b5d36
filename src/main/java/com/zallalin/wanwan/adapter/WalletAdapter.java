/*
 * Lists wallet entries, each showing a remark, a formatted date and a signed amount. In display
 * mode 2 the amount is shown as a plain integer; otherwise it is read as hundredths and shown with
 * two decimals. setItems replaces the entries and refreshes. Dividers are switched per position,
 * so the first and last rows are framed.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.WalletItem;
import com.zallalin.wanwan.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class WalletAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<WalletItem> items = new ArrayList<WalletItem>();

    private int displayMode;// 2显示数量,其他显示金额
    /**
     * Two fixed decimals, with at least one digit before the point.
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");
    private Context context;

    public WalletAdapter(Context context, int displayMode) {
        this.displayMode = displayMode;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private WalletItem getWalletItem(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * Replaces the entries in place; the list passed in must not be null.
     */
    public final void setItems(List<WalletItem> list) {
        if (items != null) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getWalletItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        WalletViewHolder holder;
        final View target;
        // A holder is created and tagged only for a newly inflated row; a recycled view is assumed
        // to carry one already.
        if (view == null) {
            holder = new WalletViewHolder(this);
            target = inflater.inflate(R.layout.my_interest_listview_item, null);
            holder.titleText = (TextView) target.findViewById(R.id.my_interest_item_title);
            holder.dateText = (TextView) target.findViewById(R.id.my_interest_item_subtitle_date);
            holder.amountText = (TextView) target.findViewById(R.id.my_interest_item_subtitle_price);

            holder.topDivider = target.findViewById(R.id.item_divider_view1);
            holder.middleDivider = target.findViewById(R.id.divider);
            holder.bottomDivider = target.findViewById(R.id.divider2);
            target.setTag(holder);
        } else {
            target = view;
        }
        holder = (WalletViewHolder) target.getTag();
        WalletItem item = getWalletItem(position);
        // The first row shows the top divider and hides the middle one; every other row shows the
        // middle divider. A list of one item shows both top and bottom.
        if (position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.middleDivider.setVisibility(View.GONE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
            holder.middleDivider.setVisibility(View.VISIBLE);
        }

        if (position == this.getCount() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

        if (item != null) {
            holder.titleText.setText(item.getRemark());

            // Zero and positive amounts get the first colour; only negative amounts get the
            // second.
            int color = item.getPrice() >= 0 ? Color.parseColor("#D6AC6B") : Color.parseColor("#5E5E5E");
            holder.amountText.setTextColor(color);

            int amount = item.getPrice();
            String amountValue;
            // Mode 2 prints the integer with "+" added only above zero, so 5 gives "+5", 0 gives
            // "0" and -3 gives "-3".
            if (displayMode == 2) {
                if (amount > 0) {
                    amountValue = "+" + amount;
                } else {
                    amountValue = "" + amount;
                }
            } else {
                // Other modes divide by 100 before formatting. 1234 becomes "+12.34", -50 becomes
                // "-0.50" and 0 becomes "0.00" without a sign.
                amountValue = amountFormat.format((float) amount / 100);
                if (amount > 0) {
                    amountValue = "+" + amountValue;
                }
            }
            holder.amountText.setText(amountValue);

            String time = item.getTime();
            // Empty or null times show an empty string instead of being passed to
            // DateUtil.formatDate.
            holder.dateText.setText(TextUtils.isEmpty(time) ? "" : DateUtil.formatDate(time));
        }
        return target;
    }
}
