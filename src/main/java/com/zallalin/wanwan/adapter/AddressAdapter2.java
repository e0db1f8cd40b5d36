/*
 * Shows Address entries in a ListView and can put one extra header row, with a fixed label, in
 * front of them. When the header is on, every data row moves down by one. Each row reuses its view
 * through an AddressViewHolder2 stored as the view's tag. In header mode, getView puts a check
 * mark on the header row when selectedValue is "-1", or on the row whose district equals
 * selectedValue, and saves that row in selectedPosition. setItems and appendItems change the list
 * without calling notifyDataSetChanged, so the caller has to do that.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.bean.Address;

import java.util.ArrayList;
import java.util.List;

public final class AddressAdapter2 extends BaseAdapter {
    /**
     * Backing list. getCount adds one to its size when the header is on.
     */
    private List<Address> addresses;
    Context context;
    /**
     * Compared with each row's district. The value "-1" marks the header row instead.
     */
    String selectedValue;
    /**
     * Header-inclusive index of the row last matched in getView. It starts at 0, and 0 keeps no
     * data row checked through the fallback branch.
     */
    public int selectedPosition;
    boolean header;
    LayoutInflater inflater;

    public AddressAdapter2(Context context, String s, boolean flag) {
        addresses = new ArrayList<Address>();
        selectedPosition = 0;
        this.context = context;
        selectedValue = s;
        header = flag;
        inflater = LayoutInflater.from(context);
        if (!TextUtils.isEmpty(s))
            selectedPosition = 0;
    }

    public final Address getAddressItem(int index) {
        return getAddress(index);
    }

    public final void setItems(List<Address> list) {
        setAddresses(list);
    }

    public final void appendItems(List<Address> list) {
        addAddresses(list);
    }

    public final Address getAddress(int index) {
        return addresses.get(index);
    }

    public final void addAddresses(List<Address> list) {
        addresses.addAll(list);
    }

    /**
     * Clears the list and then copies the given list in, so a caller can pass back a list it got
     * earlier without losing entries.
     */
    public final void setAddresses(List<Address> list) {
        addresses.clear();
        addresses.addAll(list);
    }

    /**
     * Example: with the header on and 3 addresses this returns 4, and rows 1 to 3 map to addresses
     * 0 to 2.
     */
    public final int getCount() {
        if (header)
            return addresses.size() + 1;
        else
            return addresses.size();
    }

    public final Object getItem(int index) {
        return getAddress(index);
    }

    public final long getItemId(int index) {
        return (long) index;
    }

    public final View getView(int row, View convertView, ViewGroup parent) {
        AddressViewHolder2 viewHolder;
        // A fresh row is inflated only when nothing is recycled. The holder is stored as the tag
        // so later calls skip findViewById.
        if (convertView == null) {
            viewHolder = new AddressViewHolder2(this, (byte) 0);
            convertView = inflater.inflate(2130903194, null);
            viewHolder.titleView = (TextView) convertView.findViewById(2131100093);
            viewHolder.subtitleView = (TextView) convertView.findViewById(2131100163);
            viewHolder.checkView = (ImageView) convertView.findViewById(2131100178);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder2) convertView.getTag();
        }
        // Turns the list row into an address index. With the header on, row 3 reads
        // addresses.get(2).
        int position = row;
        if (header)
            position = row - 1;
        // Row 0 is the header only in header mode. Without a header, row 0 is the first address.
        if (row == 0 && header) {
            viewHolder.titleView.setText("不显示位置");
            viewHolder.subtitleView.setVisibility(View.GONE);
            if ("-1".equals(selectedValue))
                viewHolder.checkView.setVisibility(View.VISIBLE);
            else
                viewHolder.checkView.setVisibility(View.GONE);
        } else {
            Address address = addresses.get(position);
            // Check marks are set only in header mode.
            if (header) {
                // A district match takes priority and moves selectedPosition to this row.
                // Otherwise the row stays checked only if it is the remembered non-zero
                // selectedPosition.
                if (address.getDistrict().equals(selectedValue)) {
                    selectedPosition = row;
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                } else if (row == selectedPosition && selectedPosition != 0)
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                else
                    viewHolder.checkView.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText(address.getDistrict());
            // The subtitle is shown only when the detail is non-null and non-empty. Otherwise it
            // is hidden so a recycled row drops its old text.
            if (address.getDetail() != null && !"".equals(address.getDetail())) {
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
                viewHolder.subtitleView.setText(address.getDetail());
            } else {
                viewHolder.subtitleView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
