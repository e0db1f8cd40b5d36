/*
 * Shows a list of strings with at most one selected row. addItems appends texts, and
 * setSelectedIndex marks a row and refreshes. getView styles the selected row with a colour
 * resource and one background, and every other row in grey "#CCCCCC" with another background. The
 * selection starts at -1, so no row is highlighted at first.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopBookPersonCountAdapter extends BaseAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * -1 means no selection; any index outside 0..count-1 also highlights nothing.
     */
    private int selectedIndex = -1;

    public ShopBookPersonCountAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * The list is created on first use; a null array adds nothing but still triggers a refresh.
     */
    public final void addItems(String[] texts) {
        if(texts != null) {
            List list = Arrays.asList(texts);
            if(this.items == null) {
                this.items = new ArrayList();
            }
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    private String getText(int position) {
        return this.items.get(position);
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int i) {
        return getText(i);
    }

    public long getItemId(int i) {
        return (long) i ;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null) {
            // No holder is used, so the two views are looked up on every bind.
            view = this.inflater.inflate(2130903315, null);
        }

        String text = getText(position);
        // A null or empty text skips all updates, so a reused view would keep the previous row's
        // text and style.
        if(!TextUtils.isEmpty(text)) {
            TextView textView = (TextView)view.findViewById(2131099851);
            textView.setText(text);
            RelativeLayout ll_item = (RelativeLayout)view.findViewById(2131100033);
            if(this.selectedIndex == position) {
                textView.setTextColor(this.context.getResources().getColor(2131230792));
                ll_item.setBackgroundResource(2130838410);
            } else {
                textView.setTextColor(Color.parseColor("#CCCCCC"));
                ll_item.setBackgroundResource(2130838409);
            }
        }
        return view;
    }
}
