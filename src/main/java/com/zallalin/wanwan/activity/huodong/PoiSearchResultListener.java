/*
 * Receives keyword-search results and turns them into Address rows for the activity's result
 * adapter. Each non-empty result replaces the contents of the activity's addressList before the
 * adapter is refreshed. An empty result only shows a message and leaves the list as it was. Detail
 * lookups just toast the POI's name and address, or a not-found text.
 */
package com.zallalin.wanwan.activity.huodong;

import android.widget.Toast;

import com.zallalin.wanwan.bean.Address;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * 搜索返回的POI结果
 */
final class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    final HuoDongAddAddressActivity2 activity;

    PoiSearchResultListener(HuoDongAddAddressActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetPoiDetailResult(final PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            // A duration of 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(activity, (new StringBuilder(String.valueOf(result.getName()))).append(": ").append(result.getAddress()).toString(), 0).show();
        }
    }

    /**
     * 处理POI搜索结果
     */
    @Override
    public final void onGetPoiResult(final PoiResult result) {
        // A null result is ignored silently, while a non-null result with no POIs asks the user to
        // re-enter the address.
        if (result != null) {
            if (result.getAllPoi() == null || result.getAllPoi().size() == 0) {
                activity.showMessage("无此地址，请重新输入");
                return;
            } else {
                activity.addressList.clear();
                int poiCount = result.getAllPoi().size();
                for (int j = 0; j < poiCount; j++) {
                    String poiName = result.getAllPoi().get(j).name;
                    String poiAddress = result.getAllPoi().get(j).address;
                    String poiUid = result.getAllPoi().get(j).uid;
                    Address address = new Address();
                    address.setDistrict(poiName);
                    address.setDetail(poiAddress);
                    // The POI uid is stored in the province field; rows built from reverse
                    // geocoding leave it unset.
                    address.setProvince(poiUid);
                    address.location = result.getAllPoi().get(j).location;
                    activity.addressList.add(address);
                }
                activity.resultAdapter.refresh(activity.addressList);
            }
        }
    }
}
