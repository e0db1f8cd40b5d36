/*
 * Lists address candidates for the address-picking activity, one row per address showing district
 * and detail. refresh swaps in a new list, and each bound row gets an AddressClickListener that
 * hands the chosen address back to the caller.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Address;

import java.util.ArrayList;
import java.util.List;

final class AddressAdapter2 extends BaseAdapter {
    Context context;
    final HuoDongAddAddressActivity2 activity;
    List<Address> addresses;
    LayoutInflater inflater;

    public AddressAdapter2(HuoDongAddAddressActivity2 activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        addresses = new ArrayList<Address>();
    }

    /**
     * Null keeps the current rows; otherwise the rows are replaced by a copy of the given list's
     * elements and the list is redrawn.
     */
    public final void refresh(List<Address> addresses) {
        if (addresses != null) {
            this.addresses.clear();
            this.addresses.addAll(addresses);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // A recycled view without a holder tag is inflated afresh like a missing one, so the cast
        // below finds a holder.
        if ((convertView == null) || (convertView.getTag() == null)) {
            holder = new AddressViewHolder(this);
            convertView = inflater.inflate(R.layout.activity_address_item, null);
            holder.addressText = (TextView) convertView.findViewById(R.id.item_address_text);
            holder.detailText = (TextView) convertView.findViewById(R.id.item_detail_text);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        // A null entry leaves the row with the text and click listener it had from its previous
        // binding.
        Address probable = addresses.get(position);
        if (probable != null) {
            holder.addressText.setText(probable.getDistrict());
            holder.detailText.setText(probable.getDetail());

            // The listener is rebuilt on every bind, so a reused row reports the address it now
            // shows.
            convertView.setOnClickListener(new AddressClickListener(this, probable));
        }
        return convertView;
    }
}
