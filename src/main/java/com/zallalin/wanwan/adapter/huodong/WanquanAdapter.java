/*
 * Lists Wanquan entries and reacts to taps in one of two modes, chosen by the HuoDong passed to
 * the constructor. Without an event, a tap opens QuanZiHomeActivity2 for that entry. With one, it
 * shows a centred share dialog that summarises the event; the dialog's buttons either cancel it or
 * send the share through MsgSendClickListener. getView binds up to three coloured tags and a
 * created/joined label. A non-empty filter string switches rows to a plain style with a single
 * heading on the first row.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.TagColorUtil;

import java.util.ArrayList;
import java.util.List;

public final class WanquanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	Context context;
	private List<Wanquan> items;
	private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Only whether it is empty matters; any non-empty value selects the plain row style.
     */
    private String filter;
    /**
     * Null selects navigation mode in onItemClick; non-null selects share-dialog mode.
     */
    private HuoDong huodong;
    /**
     * Last share dialog built, replaced on each share tap and read by CancelDialogClickListener
     * and MsgSendClickListener.
     */
    AlertDialog dialog;
	
	/**
	 * context must be a FragmentActivity because of the list loader cast.
	 */
	public WanquanAdapter(Context context, HuoDong huodong) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) context);
		this.huodong = huodong;
	}
	
	private Wanquan getItemAt(int position) {
		return items.get(position);
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the new filter appears only when rows are next bound.
	 */
	public final void setFilter(String filter) {
		this.filter = filter;
	}
	
	/**
	 * A null argument is ignored and the current rows stay; otherwise the rows are replaced by a
	 * copy of the given list's elements.
	 */
	public final void setData(List<Wanquan> items) {
		if(items != null) {
			if(this.items == null) {
				this.items = new ArrayList<Wanquan>();
			} else {
				this.items.clear();
			}
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			WanquanViewHolder holder = new WanquanViewHolder(this);
			convertView = inflater.inflate(R.layout.orderitem_wanquan, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.orderitem_wanquan_name);
			holder.titleView = (TextView) convertView.findViewById(R.id.orderitem_yewan_time);
			holder.tagView = (TextView) convertView.findViewById(R.id.orderitem_darengou_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.orderitem_yewan_image);
			holder.tag1View = (TextView) convertView.findViewById(R.id.tag_text1);
			holder.tag2View = (TextView) convertView.findViewById(R.id.tag_text2);
			holder.tag3View = (TextView) convertView.findViewById(R.id.tag_text3);
			holder.divider = convertView.findViewById(R.id.orderitem_wanquan_divider);
			convertView.setTag(holder);
		}
		WanquanViewHolder holder = (WanquanViewHolder) convertView.getTag();
		Wanquan wanquan = getItemAt(position);
		String url = wanquan.getImage();
		String name = wanquan.getName();
		String tag = wanquan.description;
		String status = wanquan.categoryId;// 1：我创建的，其他：我加入的
		String tag1 = "";
		String tag2 = "";
		String tag3 = "";
		String color1;
		String color2;
		String color3;
		List<String> tags = wanquan.amusements;
		// amuseColors must hold at least three entries, since the first three are read
		// unconditionally; with fewer this throws.
		List<String> tagcolors =wanquan.amuseColors;
		color1 = tagcolors.get(0);
		color2 = tagcolors.get(1);
		color3 = tagcolors.get(2);

		if(tags != null && tags.size() >0){
			
			int tagsize = tags.size();
			
			// Only indexes 0 to 2 are used, so tags past the third are ignored; tag i takes colour
			// i, which re-reads the colours already taken above.
			for(int i = 0; i<tagsize; i++){
				if(i == 0){
					tag1 = tags.get(i);
					color1 = tagcolors.get(i);
				}
				if(i == 1){
					tag2 = tags.get(i);
					color2 = tagcolors.get(i);
				}
				if(i == 2){
					tag3 = tags.get(i);
					color3 = tagcolors.get(i);
				}
				
			}
		}
		
		// Without a URL, the recycled view's tag and drawable are cleared so no earlier image
		// remains, and the default artwork is set as the background.
		if(!TextUtils.isEmpty(url)) {
			imageLoader.loadImage(url, holder.imageView);
		} else {
			holder.imageView.setTag(null);
			holder.imageView.setImageDrawable(null);
			holder.imageView.setBackgroundResource(R.drawable.default_wanquan_image);
		}
		holder.titleView.setText(name);
		holder.tagView.setText(tag);
		holder.titleView.setVisibility(View.VISIBLE);
		holder.tagView.setVisibility(View.VISIBLE);
		// All three tag views are hidden first and each is shown again only if its text is
		// non-empty; two tags, for example, leave tag3View gone.
		holder.tag1View.setVisibility(View.GONE);
		holder.tag2View.setVisibility(View.GONE);
		holder.tag3View.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(tag1)) {
			holder.tag1View.setBackgroundResource(TagColorUtil.getTagColorRes(color1));
			holder.tag1View.setVisibility(View.VISIBLE);
			holder.tag1View.setText(tag1);
		}
		if(!TextUtils.isEmpty(tag2)) {
			holder.tag2View.setBackgroundResource(TagColorUtil.getTagColorRes(color2));
			holder.tag2View.setVisibility(View.VISIBLE);
			holder.tag2View.setText(tag2);
		}
		if(!TextUtils.isEmpty(tag3)) {
			holder.tag3View.setBackgroundResource(TagColorUtil.getTagColorRes(color3));
			holder.tag3View.setVisibility(View.VISIBLE);
			holder.tag3View.setText(tag3);
		}
		
		// "1" gives the created-circle label, any other non-empty value the joined-circle label,
		// and an empty value hides the label.
		if(!TextUtils.isEmpty(status)) {
			holder.nameView.setVisibility(View.VISIBLE);
			if("1".equals(status)){
				holder.nameView.setText("我创建的圈子");
			}else{
				holder.nameView.setText("我加入的圈子");
			}
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		
		holder.divider.setVisibility(View.VISIBLE);
		// Filter mode overrides everything above: tags and divider are hidden, and nameView
		// becomes a single "我的圈子" heading on position 0 only.
		if(!TextUtils.isEmpty(filter)) {
			holder.tag1View.setVisibility(View.GONE);
			holder.tag2View.setVisibility(View.GONE);
			holder.tag3View.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			if(position == 0) {
				holder.nameView.setText("我的圈子");
				holder.nameView.setVisibility(View.VISIBLE);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parentView, View clickView, int position, long id) {
		// Subtracts one, so the first entry is expected at list position 1.
		Wanquan wanquan = getItemAt(position - 1);
		if(huodong == null) {
			String quanziId = wanquan.getId();
			Intent intent = new Intent(context,QuanZiHomeActivity2.class);
			intent.putExtra("quanzi_id", quanziId);	
			// The user-id extra carries the entry's qrCode value.
			intent.putExtra("quanzi_user_id", wanquan.qrCode);	
			context.startActivity(intent);
		} else {
			// A still-open share dialog is closed before a new one is built, so only one is
			// visible and the dialog field points to the newest.
			if(dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			HuoDong huodong = this.huodong;
			// huodong is already known non-null in this branch, so only a null entry in items
			// skips the dialog.
			if(wanquan != null && huodong != null) {
				dialog = new AlertDialog.Builder(context).create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				// show() comes before the window is configured, because AlertDialog builds its own
				// content on first show and would replace a layout set earlier.
				dialog.show();
				
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				// Full width and wrap-content height, together with the transparent window
				// background, let the inflated layout define the visible dialog.
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);
				window.setGravity(Gravity.CENTER);
				
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setContentView(R.layout.dialog_msg_share);
				
				TextView nameView = (TextView) window.findViewById(R.id.dialog_msg_share_name);
				ImageView imageView = (ImageView) window.findViewById(R.id.dialog_msg_share_image);
				TextView dateView = (TextView) window.findViewById(R.id.dialog_msg_share_date);
				TextView pageView = (TextView) window.findViewById(R.id.dialog_msg_share_page);
				TextView tagView = (TextView) window.findViewById(R.id.dialog_msg_share_tag);
				TextView tag2View = (TextView) window.findViewById(R.id.dialog_msg_share_tag2);
				TextView tag3View = (TextView) window.findViewById(R.id.dialog_msg_share_tag3);
				nameView.setText(wanquan.getName());
				dateView.setText(huodong.getDate());
				pageView.setText(huodong.dayType);
				tagView.setText(huodong.tagName);
				// The sign-up count shown is the event's getWebsite() value.
				tag2View.setText("报名：" +  huodong.getWebsite() + "人");
				tag3View.setText(huodong.getOrganizer());
				// Only an exact "今晚" dayType picks the first icon; any other value, null included,
				// gets the other one.
				if("今晚".equals(huodong.dayType)){
					imageView.setImageResource(R.drawable.ic_jinwan);
				}else{
					imageView.setImageResource(R.drawable.ic_daywan);
				}
				
				// btn1 only cancels the dialog; btn2 cancels it and then sends the share for this
				// entry and event.
				window.findViewById(R.id.dialog_msg_share_btn1).setOnClickListener(new CancelDialogClickListener(this));
				window.findViewById(R.id.dialog_msg_share_btn2).setOnClickListener(new MsgSendClickListener(this, wanquan, huodong));
			}
		}
	}
}
