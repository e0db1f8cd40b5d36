/*
 * Backs a ListView of wallet trade records. setItems copies the given WalletItems into the
 * adapter's own list and refreshes the view. getView reuses row views through a ViewHolder kept in
 * the view tag. Each row shows the title, the amount converted from fen to yuan with a sign and a
 * color, and a shortened timestamp.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TradeHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Only assigned here and never reassigned, so it is never null.
     */
    private List<WalletItem> items = new ArrayList<WalletItem>();
    /**
     * Always two decimals and at least one integer digit, so 5 fen gives "0.05".
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");
    private WalletItem getItemAt(int position) {
        return items == null ? null : items.get(position);
    }
    
    public final void setItems(List<WalletItem> items) {
        if(this.items!=null)
            this.items.clear();
        // Copies the elements, so later changes to the caller's list are not seen here; passing
        // null makes addAll throw.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public TradeHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; the holder in the tag saves the
        // findViewById calls on reuse.
        if(convertView==null){
            ViewHolder vh = new ViewHolder();
            convertView = inflater.inflate(2130903133, null);
            vh.title = (TextView)convertView.findViewById(R.id.wallet_item_title);
            vh.time = (TextView)convertView.findViewById(R.id.wallet_item_trade_time);
            vh.amount = (TextView)convertView.findViewById(R.id.wallet_item_amount);
            convertView.setTag(vh);
        }
        
        ViewHolder viewHolder = (ViewHolder)convertView.getTag();
        WalletItem item =  getItemAt(position);
        
        if(item!=null){
            viewHolder.title.setText(item.getTitle());
            // Zero and positive amounts are black, negative amounts red.
            if(item.getAmount()>=0){
                viewHolder.amount.setTextColor(Color.BLACK);
            }else{
                viewHolder.amount.setTextColor(Color.RED);
            }
            viewHolder.amount.setText(fillAmount(item.getAmount()));
            viewHolder.time.setText(fillTime(item));
        }
        
        return convertView;
    }
    
    private String fillTime(WalletItem item){
        String crateTime = item.getCreateTime();
        // A null or empty creation time gives null text for the time field.
        if(TextUtils.isEmpty(crateTime)){
            return null;
        }
        // Keeps the first 16 characters and swaps "-" for "/", so "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy/MM/dd HH:mm". A shorter string makes substring throw.
        return crateTime.substring(0,16).replaceAll("-", "/");
    }
    
    /**
     * 金额以分为单位，转换为元，正数前加"+"
     */
    private String fillAmount(int amount){
        // Uses float division, so -1250 gives "-12.50", 300 gives "+3.00", and 0 gives "0.00" with
        // no plus sign.
        String value = amountFormat.format((float)amount/100);
        if(amount>0){
            value="+"+value;
        }
        return value;
    }
    
    private class ViewHolder{
        TextView title;
        TextView time;
        TextView amount;
    }
}
