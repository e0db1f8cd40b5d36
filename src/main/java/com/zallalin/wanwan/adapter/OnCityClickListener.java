/*
 * Callback that CityAdapter uses to report which city position was tapped.
 */
package com.zallalin.wanwan.adapter;

public interface OnCityClickListener {

    /**
     * 城市被点击时回调
     *
     * @param position
     */
    public void onCityClick(int position);
}
