/*
 * RecyclerView adapter that shows cities in cells a quarter of the screen wide and 45 dp high. The
 * item at selectedIndex is drawn in the tab color at 15 sp, and the others in translucent white at
 * 13 sp. Each bind attaches a CityClickListener that carries the row position and passes taps on
 * to the caller's OnCityClickListener. The adapter never changes selectedIndex on a tap, so the
 * caller must call setSelectedIndex to move the highlight.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public final class CityAdapter extends RecyclerView.Adapter {

    /**
     * 上下文对象
     */
    private Activity activity;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 城市数据
     */
    private List<City> cities;

    /**
     * 选中的城市
     */
    int selectedIndex;

    /**
     * 屏幕宽度
     */
    int itemWidth;

    /**
     * Cell height: 45 dp, converted to pixels once in the constructor.
     */
    int itemHeight;

    /**
     * 城市点击回调接口
     */
    OnCityClickListener listener;

    public CityAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.cities = new ArrayList<City>();

        this.itemWidth = CommonUtil.getScreenWidth(activity);
        this.itemHeight = CommonUtil.dpToPx(activity, 45.0F);
    }

    /**
     * 配置选中索引位置
     *
     * @param selectedIndex 选中的索引位置
     */
    public final void setSelectedIndex(int selectedIndex) {
        // Every row is rebound because both the old and the new selected rows change style.
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    /**
     * 城市点击回调接口
     *
     * @param listener 城市点击回调接口
     */
    public final void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * 更新城市数据
     *
     * @param cities 城市数据
     */
    public final void setCities(List<City> cities) {
        // A null list is ignored and the current cities are kept. The entries are copied into the
        // adapter's own list, so later changes to the caller's list do not reach it.
        if (cities != null) {
            this.cities.clear();
            this.cities.addAll(cities);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.cities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CityViewHolder holder = (CityViewHolder) viewHolder;
        City city = this.cities.get(position);
        // The text shown is the city's code value.
        holder.nameView.setText(city.getCode());

        // 选中项使用高亮颜色及较大字号
        if (position == this.selectedIndex) {
            holder.nameView.setTextColor(this.activity.getResources().getColor(R.color.ww_tab));
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#b4FFFFFF"));
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        // 城市点击监听器
        holder.nameView.setOnClickListener(new CityClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // Inflated with no parent; explicit LinearLayout params are set below.
        View convertView = this.inflater.inflate(R.layout.item_city, null);
        CityViewHolder holder = new CityViewHolder(convertView);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_text);

        // 设置元素宽度为屏幕宽度的四分之一
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (this.itemWidth / 4.00), this.itemHeight);
        holder.nameView.setLayoutParams(params);
        return holder;
    }

}
