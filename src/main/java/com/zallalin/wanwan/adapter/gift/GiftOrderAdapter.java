/*
 * Lists a user's gift orders and opens the detail screen for a tapped one. setOrders installs the
 * list and refreshes, getView binds sender avatar, name, action, send time, title, expiry tip and
 * a state badge per order through a GiftOrderViewHolder cached on the row view, and a(position)
 * turns a tapped position into an Intent for UseGiftDetailActivity. Avatars and gift logos use two
 * loaders made once in the constructor. startTask runs a GiftOrderTask on a new thread, and a
 * handler built with this adapter is held alongside.
 */
package com.zallalin.wanwan.adapter.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.castle.UseGiftDetailActivity;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.castle.GiftDialog;

import java.text.SimpleDateFormat;
import java.util.List;

public class GiftOrderAdapter extends BaseAdapter implements com.huewu.pla.lib.internal.m {
    private LayoutInflater inflater;
    private List<GiftOrder> orders;
    Context context;
    private ImageLoader imageLoader;
    private ImageLoader thumbnailLoader;
    private SimpleDateFormat dateFormat;
    GiftDialog giftDialog;
    Handler handler = new GiftOrderHandler(this);

    public GiftOrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Both loaders cast the context, so it must be a FragmentActivity.
        imageLoader = ImageLoaderManager.getInstance().createLoader((FragmentActivity) context);
        thumbnailLoader = ImageLoaderManager.getInstance().createThumbnailLoader((FragmentActivity) context);
        // Formats order end times as year-month-day for the expiry tip.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    private GiftOrder getOrder(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public final void a(int position) {
        // the list has a header row, so shift the position by one
        position--;
        try {
            // Position 0 gives index -1, where the list lookup throws and the catch below swallows
            // it, so nothing opens.
            GiftOrder order = getOrder(position);
            // An order whose isOpen is "0" opens nothing; any other value, null included, opens
            // the detail screen, with endable true only for state 0.
            if (order != null && !"0".equals(order.getIsOpen())) {
                boolean endable = order.getState() == 0 ? true : false;
                Intent intent = new Intent();
                intent.setClass(context, UseGiftDetailActivity.class);
                // giftId is parsed as an int; a non-numeric id throws NumberFormatException, which
                // the catch also absorbs, so nothing opens.
                intent.putExtra("extra_gift_id", Integer.parseInt(order.getGiftId()));
                intent.putExtra("extra_gift_order_id", "" + order.getId());
                intent.putExtra("extra_gift_name", order.getTitle());
                intent.putExtra("extra_gift_msg", order.getMsg());
                intent.putExtra("extra_gift_type", order.getTypeId());
                intent.putExtra("extra_gift_image", order.getImage());
                intent.putExtra("extra_endable", endable);

                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void startTask(String giftId) {
        (new Thread(new GiftOrderTask(this, giftId))).start();
    }

    public final void setOrders(List<GiftOrder> orders) {
        // Keeps the caller's list reference rather than copying it, then refreshes the view.
        this.orders = orders;
        notifyDataSetChanged();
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
        GiftOrderViewHolder viewHoler = null;
        // Only a null convertView is inflated; a non-null view must carry a GiftOrderViewHolder
        // tag.
        if (convertView == null) {
            viewHoler = new GiftOrderViewHolder(this);
            convertView = inflater.inflate(R.layout.gift_item, null);
            viewHoler.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            viewHoler.tipView = (TextView) convertView.findViewById(R.id.tip_tv);
            viewHoler.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            viewHoler.actionView = (TextView) convertView.findViewById(R.id.action_tv);
            viewHoler.timeView = (TextView) convertView.findViewById(R.id.time_tv);
            viewHoler.headView = (ImageView) convertView.findViewById(R.id.head_iv);
            viewHoler.logoView = (ImageView) convertView.findViewById(R.id.logo_iv);
            viewHoler.stateView = (ImageView) convertView.findViewById(R.id.state_iv);
            viewHoler.markView = (ImageView) convertView.findViewById(R.id.mark_iv);
            convertView.setTag(viewHoler);
        }
        viewHoler = (GiftOrderViewHolder) convertView.getTag();
        GiftOrder order = getOrder(position);
        if (order != null) {
            // ftype picks the avatar: "0" and "1" use fixed icons, "2" and "3" load the sender's
            // head image, and any other value leaves the image the recycled row had.
            if ("0".equals(order.getFtype()))
                viewHoler.headView.setImageResource(R.drawable.rank_anonymity_user_icon);
            else if ("1".equals(order.getFtype()))
                viewHoler.headView.setImageResource(R.drawable.rank_system_icon);
            else if ("2".equals(order.getFtype()) || "3".equals(order.getFtype()))
                imageLoader.displayAvatar(order.getSendHead(), viewHoler.headView);
            viewHoler.nameView.setText(order.getSendName());
            viewHoler.actionView.setText(order.getAction());
            viewHoler.timeView.setText(DateUtil.formatTime(order.getSendTime()));
            viewHoler.titleView.setText(order.getTitle());
            // With an end time the tip is the yyyy-MM-dd date followed by a fixed suffix; without
            // one it is cleared, so a recycled row never shows an old tip.
            if (order.getEndTime() != null)
                viewHoler.tipView.setText(dateFormat.format(order.getEndTime()) + "\u524d\u4f7f\u7528\u6709\u6548");
            else
                viewHoler.tipView.setText("");
            // Unopened orders show a default logo and the mark view and hide the state badge;
            // opened ones show the gift thumbnail and a badge chosen by state.
            if ("0".equals(order.getIsOpen())) {
                viewHoler.logoView.setImageResource(R.drawable.gift_bless_default);
                viewHoler.markView.setVisibility(View.VISIBLE);
                viewHoler.stateView.setVisibility(View.GONE);
            } else {
                viewHoler.markView.setVisibility(View.GONE);
                viewHoler.stateView.setVisibility(View.VISIBLE);
                thumbnailLoader.displayImage(order.getImage(), viewHoler.logoView);
                // State 0 shows the use button, 1 the remaining badge and puts msg2 in place of
                // the expiry tip, 3 the expired badge; any other state keeps the badge image the
                // recycled row had.
                if (order.getState() == 0)
                    viewHoler.stateView.setImageResource(R.drawable.gift_btn_use);
                else if (order.getState() == 1) {
                    viewHoler.stateView.setImageResource(R.drawable.gift_remian);
                    viewHoler.tipView.setText(order.getMsg2());
                } else if (order.getState() == 3)
                    viewHoler.stateView.setImageResource(R.drawable.gift_btn_expired);
            }
            // Rebuilt on each bind so the listener always refers to the order shown in this row.
            viewHoler.markView.setOnClickListener(new MarkClickListener(this, order));
        }
        return convertView;
    }

}
