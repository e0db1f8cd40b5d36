/*
 * Lists red-packet win records. setHongbaos replaces the list, and appendHongbaos adds to the end
 * and notifies only when given a non-null list. Each row shows the record's id as its title, shows
 * a claimed or unclaimed label from the amount field, and gives its divider view a click listener
 * carrying the record's time.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Hongbao;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包中奖记录适配器
 */
public class HongbaoAdapter extends BaseAdapter {

    private List<Hongbao> hongbaos;

    private Hongbao getHongbao(int index) {
        return this.hongbaos.get(index);
    }

    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;
    /**
     * 上下文
     */
    Context context;

    public HongbaoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.hongbaos = new ArrayList<Hongbao>();
    }

    /** 设置中奖记录 */
    public final void setHongbaoList(List<Hongbao> hongbaos) {
        setHongbaos(hongbaos);
    }

    public final void addHongbaoList(List<Hongbao> hongbaos) {
        appendHongbaos(hongbaos);
    }

    /**
     * A null list clears the adapter; setHongbaoList delegates here.
     */
    public final void setHongbaos(List<Hongbao> hongbaos) {
        this.hongbaos.clear();
        if (hongbaos != null) {
            this.hongbaos.addAll(hongbaos);
        }
        this.notifyDataSetChanged();
    }

    /**
     * A null list is ignored without notifying; addHongbaoList delegates here.
     */
    public final void appendHongbaos(List<Hongbao> hongbaos) {
        if (hongbaos != null) {
            this.hongbaos.addAll(hongbaos);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return hongbaos == null ? 0 : hongbaos.size();
    }

    @Override
    public Object getItem(int index) {
        return getHongbao(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, final ViewGroup v) {
        HongbaoViewHolder holder = null;
        // Any non-null recycled view is assumed to carry a HongbaoViewHolder tag set by this
        // method.
        if (view == null) {
            holder = new HongbaoViewHolder(this);
            view = inflater.inflate(R.layout.user_hongbao_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.hongbao_item_title);
            holder.subtitleView = (TextView) view.findViewById(R.id.hongbao_item_subtitle);
            holder.divider = view.findViewById(R.id.hongbao_divider);
            view.setTag(holder);
        }

        holder = (HongbaoViewHolder) view.getTag();

        Hongbao hongbao = getHongbao(index);

        // The id field is shown as the title, the amount field is read as a claim flag, and time
        // is passed to the click listener.
        String title = hongbao.id;
        String subtitle = hongbao.amount;
        String time = hongbao.time;

        // Hidden first so that a recycled row keeps no title from an earlier record when this one
        // has none.
        holder.titleView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
        }
        // Only an amount of exactly "1" shows the claimed label; empty, null or any other value
        // shows unclaimed.
        if (!TextUtils.isEmpty(subtitle) && "1".equals(subtitle)) {
            holder.subtitleView.setText("领取红包(已领取)");
        } else {
            holder.subtitleView.setText("领取红包(未领取)");
        }

        // A new listener is created per bind so a recycled row carries the time of its current
        // record.
        holder.divider.setOnClickListener(new HongbaoClickListener(this,time));
        return view;
    }
}
