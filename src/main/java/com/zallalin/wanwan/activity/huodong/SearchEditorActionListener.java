/*
 * Runs a keyword search when the keyboard's search action fires. It hides the soft keyboard and,
 * if the box holds non-blank text, starts a POI search limited to the activity's current city.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

/**
 * 响应搜索框内点击搜索动作
 *
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HuoDongAddAddressActivity2 activity;

    SearchEditorActionListener(HuoDongAddAddressActivity2 huoDongAddAddressActivity) {
        activity = huoDongAddAddressActivity;
    }

    /**
     * 搜索
     *
     * @param v      输入控件TextView
     * @param action 提交的语义值
     * @param event  事件
     * @return 是否已处理搜索动作
     */
    @Override
    public final boolean onEditorAction(TextView v, int action, KeyEvent event) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {// 搜索
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
            // Blank or whitespace-only input still hides the keyboard and consumes the action but
            // sends no search; non-blank text is sent untrimmed.
            if (!TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
                // The city is the activity field that the reverse-geocode listener overwrites
                // whenever a lookup returns an address detail.
                activity.poiSearch.searchInCity((new PoiCitySearchOption())
                        .city(activity.city)
                        .keyword(activity.searchEdit.getText().toString()));
            }
            return true;
        } else {
            // Other editor actions return false so the view's default handling still runs.
            return false;
        }
    }
}
