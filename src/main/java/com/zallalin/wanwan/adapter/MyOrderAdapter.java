/*
 * Lists the user's orders. Each row shows a status text plus buttons and tips chosen by the
 * order's status code. The adapter itself is the click listener for every button in every row.
 * getView stores the data each button needs in that view's tag, and onClick reads the tag back by
 * view id and passes it to the OrderActionListener from setListener. setOrders keeps the caller's
 * list by reference; while it is null the list shows no rows.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.UserOrder;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter implements OnClickListener{
	
	private Context context;
	private LayoutInflater inflater;
	private List<UserOrder> orders;

	/**
	 * imageLoader comes from the avatar loader and draws the ordering user's avatar into
	 * holder.image. avatarLoader comes from the product loader and draws the product image into
	 * holder.avatar.
	 */
	private ImageLoader imageLoader,avatarLoader;
	
	private OrderActionListener listener;
	
	public MyOrderAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance().getAvatarLoader((FragmentActivity)context);
		avatarLoader = ImageLoaderManager.getInstance().getProductLoader((FragmentActivity)context);
	}
	
	/**
	 * Returns null when no list has been set. A position outside a set list throws from List.get.
	 */
	private UserOrder getOrder(int position){
		return orders == null ? null : orders.get(position);
	}
	
	public void setListener(OrderActionListener listener){
		this.listener = listener;
	}
	
	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to it appear
	 * after the next notify.
	 */
	public void setOrders(List<UserOrder> orders){
		this.orders = orders;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is attached to every view this adapter inflates, so the getTag cast below finds
		// one on recycled views too.
		if(convertView == null){
			MyOrderHolder holder = new MyOrderHolder(this);
			convertView = inflater.inflate(R.layout.item_list_my_order, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_list_my_order_image);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_list_my_order_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_list_my_order_name);
			holder.statusText = (TextView) convertView.findViewById(R.id.item_list_my_order_status);
			holder.dateText = (TextView) convertView.findViewById(R.id.item_list_my_order_date);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_list_my_order_price);
			holder.productNameText = (TextView) convertView.findViewById(R.id.item_list_my_order_product_name);
			holder.statusTimeText = (TextView) convertView.findViewById(R.id.item_list_my_order_status_time);
			holder.totalText = (TextView) convertView.findViewById(R.id.item_list_my_order_total);
			holder.leftBtn = (TextView) convertView.findViewById(R.id.item_list_my_order_left_btn);
			holder.iconText = (TextView) convertView.findViewById(R.id.item_list_my_order_icon);
			holder.rightBtn = (TextView) convertView.findViewById(R.id.item_list_my_order_right_btn);
			holder.tipsText = (TextView) convertView.findViewById(R.id.item_list_my_order_tips);
			holder.productNumText = (TextView) convertView.findViewById(R.id.item_list_my_order_product_num);//数量
			holder.biosText = (TextView) convertView.findViewById(R.id.item_list_my_order_bios);
			holder.payBtn = (TextView) convertView.findViewById(R.id.item_list_my_order_right_btn_pay);
			holder.tipsLayout = (LinearLayout) convertView.findViewById(R.id.item_list_my_order_tips_liner);
			holder.grayBackView = convertView.findViewById(R.id.item_list_my_order_tips_gray_back);
			holder.productItemView = convertView.findViewById(R.id.item_list_my_order_product_item);
			
			convertView.setTag(holder);
		}
		MyOrderHolder holder = (MyOrderHolder)convertView.getTag();
		final UserOrder order = getOrder(position);
		if(order != null){
			imageLoader.loadAvatar(order.getUserAvatar(), holder.image);
			if(TextUtils.isEmpty(order.getProductImage())){
				holder.avatar.setImageResource(R.drawable.default_product_list);
			}else{
				avatarLoader.loadImage(order.getProductImage(), holder.avatar);
			}
			holder.nameText.setText(order.getUserName());
			holder.dateText.setText(order.getOrderTime());
			holder.priceText.setText(order.getPrice());
			holder.productNameText.setText(order.getProductName());
			holder.statusTimeText.setText(DateUtil.formatTime(order.getStatusTime()));
			holder.productNumText.setText("×" + order.getQuantity());
			// The total is the "consumption" string resource, formatted with the order's total
			// price.
			holder.totalText.setText(context.getResources().getString(R.string.consumption, order.getTotalPrice()));

			// The left button's tag is the contact string; the right button, the product item and
			// the pay button carry the order itself. onClick casts each tag by view id, so
			// changing a tag's type here needs the matching change there.
			holder.leftBtn.setTag(order.getContact());
			holder.rightBtn.setTag(order);
			holder.productItemView.setTag(order);
			holder.payBtn.setTag(order);

			// A User is built from the order's user fields, so an icon tap hands the listener a
			// User without any lookup.
			User user = new User();
			user.setUserId(order.getUserId());
			user.setAvatar(order.getUserAvatar());
			user.setNickName(order.getUserName());
			holder.iconText.setTag(user);

			// By default the pay button is hidden and the tips block shown. Only status "3" with
			// comment status "0" reverses this.
			holder.payBtn.setVisibility(View.GONE);
			holder.tipsLayout.setVisibility(View.VISIBLE);
			if("0".equals(order.getStatus())){
				
				// For status "0", pay status "1" shows a success text and a details button and
				// hides the countdown. Any other pay status shows the pay-now text and the
				// countdown; for example, 12 remaining minutes gives "还剩12分钟".
				boolean isPayed = "1".equals(order.getPayStatus());
				
				holder.statusText.setText(isPayed ? "支付成功" : "等待支付");
				holder.rightBtn.setText(isPayed ? "查看详情" : "立即支付");
				holder.statusText.setTextColor(Color.parseColor("#FF806C"));
				holder.biosText.setText("还剩" + order.getRemainMinutes() + "分钟");
				holder.biosText.setVisibility(isPayed ? View.GONE : View.VISIBLE);
				holder.grayBackView.setVisibility(View.VISIBLE);
				holder.rightBtn.setVisibility(View.VISIBLE);
				holder.tipsText.setVisibility(View.GONE);
				holder.leftBtn.setVisibility(View.GONE);
				holder.iconText.setVisibility(View.GONE);
				
			}else if("1".equals(order.getStatus())){
				
				holder.statusText.setText("订单待确认");
				holder.statusText.setTextColor(Color.parseColor("#FF806C"));
				holder.grayBackView.setVisibility(View.VISIBLE);
				holder.leftBtn.setVisibility(View.VISIBLE);
				holder.iconText.setVisibility(View.VISIBLE);
				holder.rightBtn.setVisibility(View.GONE);
				holder.tipsText.setVisibility(View.GONE);
				holder.biosText.setVisibility(View.GONE);
				
			}else if("2".equals(order.getStatus())){//已确认
				
				// Both branches show the confirm-consumption button and the coupon code. Order
				// type 4 hides the contact and icon buttons, and every other type shows them.
				if(order.getOrderType() == 4){
					holder.statusText.setText("订单已确认");
					holder.grayBackView.setVisibility(View.VISIBLE);
					holder.rightBtn.setText("确认消费");
					holder.rightBtn.setVisibility(View.VISIBLE);
					holder.tipsText.setText("消费券：" + order.getCouponCode());
					holder.tipsText.setVisibility(View.VISIBLE);

					holder.leftBtn.setVisibility(View.GONE);
					holder.iconText.setVisibility(View.GONE);

				}else{
					holder.statusText.setText("订单已确认");
					holder.grayBackView.setVisibility(View.VISIBLE);
					holder.rightBtn.setText("确认消费");
					holder.rightBtn.setVisibility(View.VISIBLE);
					holder.tipsText.setText("消费券：" + order.getCouponCode());
					holder.tipsText.setVisibility(View.VISIBLE);

					holder.leftBtn.setVisibility(View.VISIBLE);
					holder.iconText.setVisibility(View.VISIBLE);
				}
				
				holder.statusText.setTextColor(Color.parseColor("#FF806C"));
				holder.tipsText.setTextColor(Color.parseColor("#FF806C"));

				holder.biosText.setVisibility(View.GONE);
				
			}else if("3".equals(order.getStatus())){//已完成
				
				holder.statusText.setText("订单完成");
				holder.tipsText.setText("消费券：" + order.getCouponCode());
				holder.statusText.setTextColor(Color.parseColor("#818181"));
				holder.tipsText.setTextColor(Color.parseColor("#A4A4A4"));
				holder.tipsText.setVisibility(View.VISIBLE);
				holder.grayBackView.setVisibility(View.GONE);
				holder.rightBtn.setVisibility(View.GONE);
				holder.biosText.setVisibility(View.GONE);
				holder.leftBtn.setVisibility(View.GONE);
				holder.iconText.setVisibility(View.GONE);
				// When the comment status is "0", the row shows the pay button view and the gray
				// background and hides the tips block.
				if("0".equals(order.getCommentStatus())){
					holder.grayBackView.setVisibility(View.VISIBLE);
					holder.payBtn.setVisibility(View.VISIBLE);
					holder.tipsLayout.setVisibility(View.GONE);
					holder.rightBtn.setVisibility(View.GONE);
					holder.biosText.setVisibility(View.GONE);
					holder.leftBtn.setVisibility(View.GONE);
					holder.iconText.setVisibility(View.GONE);
				}
				
			}else if("6".equals(order.getStatus()) || "9".equals(order.getStatus())){//关闭订单
				
				holder.statusText.setText("订单关闭");
				holder.statusText.setTextColor(Color.parseColor("#818181"));
				holder.rightBtn.setVisibility(View.GONE);
				holder.biosText.setVisibility(View.GONE);
				holder.tipsText.setVisibility(View.GONE);
				holder.grayBackView.setVisibility(View.GONE);
				
			}else if("7".equals(order.getStatus())){//取消订单
				
				holder.statusText.setText("订单取消");
				holder.statusText.setTextColor(Color.parseColor("#818181"));
				holder.rightBtn.setVisibility(View.GONE);
				holder.biosText.setVisibility(View.GONE);
				holder.tipsText.setVisibility(View.GONE);
				holder.grayBackView.setVisibility(View.GONE);
				
			}
			
			// Listeners are set on each bind. One adapter instance can serve every row because the
			// row's data travels in the view tags.
			holder.leftBtn.setOnClickListener(this);
			holder.iconText.setOnClickListener(this);
			holder.rightBtn.setOnClickListener(this);
			holder.productItemView.setOnClickListener(this);
			holder.payBtn.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// A tap is dispatched by the tapped view's id. An id matching none of the five branches is
		// ignored, and taps are dropped while no listener is set.
		int id = v.getId();
		if(id == R.id.item_list_my_order_left_btn){
			if(listener != null)
				listener.onLeftButtonClick((String) v.getTag());
		}else if(id == R.id.item_list_my_order_icon){
			if(listener != null)
				listener.onIconClick((User)v.getTag());
		}else if(id == R.id.item_list_my_order_right_btn){
			if(listener != null)
				listener.onRightButtonClick((UserOrder)v.getTag());
		}else if(id == R.id.item_list_my_order_product_item){
			UserOrder order = (UserOrder)v.getTag();
			if(listener != null)
				listener.onProductItemClick(order);
		}else if(id == R.id.item_list_my_order_right_btn_pay){
			UserOrder order = (UserOrder)v.getTag();
			if(listener != null)
				listener.onPayButtonClick(order);
		}
	}
}
