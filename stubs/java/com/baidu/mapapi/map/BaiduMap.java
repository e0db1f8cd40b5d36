package com.baidu.mapapi.map;

/** Stand-in of Baidu's map controller: it keeps what it is given and draws nothing. */
public class BaiduMap {
public interface OnMapClickListener {
        void onMapClick(com.baidu.mapapi.model.LatLng latLng);
        boolean onMapPoiClick(MapPoi poi);
    }
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }
}
