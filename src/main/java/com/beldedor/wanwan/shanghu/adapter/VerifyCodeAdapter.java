/*
 * Lists verification code entries. addItems appends, replaceItems clears and then fills, and both
 * refresh the list. getView inflates a row once and caches its views in a VerifyCodeViewHolder
 * tag. It then binds an item's text, a currency-prefixed amount styled through SpannedUtils, and a
 * click listener that opens a popup for that item. The context field is package-visible because
 * VerifyCodeClickListener casts it to an Activity to show those popups.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.beldedor.wanwan.shanghu.bean.VerifyCodeItem;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeAdapter extends BaseAdapter {
	/**
	 * Has to be an Activity by the time rows are clicked, since the click listener casts it.
	 */
	Context context;
	private List<VerifyCodeItem> items = new ArrayList<VerifyCodeItem>();
	private LayoutInflater inflater;
	
	public VerifyCodeAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	private VerifyCodeItem getItemAt(int position){
		return items.get(position);
	}
	
	public final void addItems(List<VerifyCodeItem> contents){
		if (contents != null) {
			items.addAll(contents);
			notifyDataSetChanged();
		}
	}
	public final void replaceItems(List<VerifyCodeItem> contents){
		items.clear();
		if (contents!=null) {
			items.addAll(contents);
		}
		notifyDataSetChanged();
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
		// Only a null convertView is inflated, and the getTag cast below assumes every reused view
		// came from this branch with its holder attached.
		if (convertView == null) {
			VerifyCodeViewHolder holder = new VerifyCodeViewHolder(this);
			
			convertView = inflater.inflate(R.layout.lvitem_verification_code, null);

			holder.usernameView = (TextView) convertView.findViewById(R.id.tvtitle);
			holder.nameView = (TextView) convertView.findViewById(2131100337);
			holder.moneyView = (TextView) convertView.findViewById(2131100062);
			holder.countView = (TextView) convertView.findViewById(R.id.tvorder);
			holder.couponView = (TextView) convertView.findViewById(2131101012);
			holder.remarksView = (TextView) convertView.findViewById(R.id.tvbill);
			
			convertView.setTag(holder);
		}

		VerifyCodeViewHolder holder = (VerifyCodeViewHolder) convertView.getTag();
		VerifyCodeItem item = getItemAt(position);
		if (item != null) {
			holder.usernameView.setText(item.username);
			// Role "3" blanks the name line, while a null current user keeps the name shown.
			if (UserUtil.currentUser!=null && "3".equals(UserUtil.currentUser.getRole())) {
				holder.nameView.setText("");
			}else {
				holder.nameView.setText(item.name);	
			}
			
			

			// The symbol and amount go to SpannedUtils with two pixel sizes converted from 10dp
			// and 15dp.
			SpannableStringBuilder ssb = SpannedUtils.createSizedSpannable(
					"￥", item.money, CommonUtil.dpToPx(context, 10.0f), CommonUtil.dpToPx(context, 15.0f));
			holder.moneyView.setText(ssb);
			holder.countView.setText("x" + item.amount);
			holder.couponView.setText("消费券：" + item.ticket);
			holder.remarksView.setText(item.remarks);
		
			// Set on every bind so a recycled row opens the item it now shows. A null item skips
			// all binding, which leaves the row's previous text and listener in place.
			convertView.setOnClickListener(new VerifyCodeClickListener(this, item));
		}

		return convertView;
	}
	
}
