/*
 * Shows verification entries in the online row layout. replaceItems swaps the whole list and
 * refreshes the view. getView inflates a row on first use, keeps its views in an
 * OnlineVerifyCodeViewHolder tag and binds name, contact, price and remarks from a VerifyCodeItem.
 * There is no append method and no row click handling here.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.beldedor.wanwan.shanghu.bean.VerifyCodeItem;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeAdapter4Online extends BaseAdapter{
	private Context context;
	
	private List<VerifyCodeItem> items = new ArrayList<VerifyCodeItem>();
	private LayoutInflater inflater;
	public VerifyCodeAdapter4Online(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		
	}
	
	public final void replaceItems(List<VerifyCodeItem> contents){
		items.clear();
		if (contents!=null) {
			items.addAll(contents);
		}
		notifyDataSetChanged();
	}
	
	private VerifyCodeItem getItemAt(int position){
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each inflated view gets its holder tag here, which the unchecked cast below depends on.
		if (convertView == null) {
			OnlineVerifyCodeViewHolder holder = new OnlineVerifyCodeViewHolder(this);
			
			convertView = inflater.inflate(R.layout.lvitem_online_verification_code, null);
			
			holder.nameView = (TextView) convertView.findViewById(2131100093);
			holder.contactView = (TextView) convertView.findViewById(2131101013);
			holder.priceView = (TextView) convertView.findViewById(R.id.tvprice);
			holder.remarkView = (TextView) convertView.findViewById(2131100122);
			
			convertView.setTag(holder);
		}

		OnlineVerifyCodeViewHolder holder = (OnlineVerifyCodeViewHolder) convertView.getTag();
		VerifyCodeItem item = getItemAt(position);
		if (item != null) {
		        // userType "0" shows the display name with the user ID plus the phone line; any
		        // other value, null included, shows the nickname line. For example, displayName
		        // "shop" with userId "12" becomes "shop  (ID:12)".
		        if ("0".equals(item.userType)) {
		            holder.nameView.setText(item.displayName + "  (ID:" + item.userId + ")");
                    holder.contactView.setText("手机号：" + item.phone);
                }else {
                    holder.nameView.setText(item.displayName);
                    holder.contactView.setText("昵称：" + item.nickname);
                }
			// The price gets a plain yen prefix, without the sized span that VerifyCodeAdapter
			// builds.
			holder.priceView.setText("￥" + item.money);
			holder.remarkView.setText(item.remarks);
		}

		return convertView;
	}
}
