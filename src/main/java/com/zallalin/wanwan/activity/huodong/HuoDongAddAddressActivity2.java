/*
 * Lets the user pick a place on a Baidu map screen. A location client requests fixes every 1000 ms
 * in bd09ll coordinates, and map taps, search input, POI results and reverse geocode results each
 * go to a listener object that holds this activity. moveToLocation stores a point's coordinates as
 * text and starts a reverse geocode whose answer goes to geoCodeListener. Candidate addresses live
 * in addressList and are shown through AddressAdapter2 in resultList. onDestroy releases the
 * location client, geocoder, POI search and map view.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.Address;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class HuoDongAddAddressActivity2 extends ZallalinFragmentActivity
    implements View.OnClickListener
{

    /**
     * The listeners are built in the constructor, so they exist when onCreate registers them.
     */
    public HuoDongAddAddressActivity2()
    {
        editorActionListener = new SearchEditorActionListener(this);
        mapClickListener = new MapClickListener(this);
        poiResultListener = new PoiSearchResultListener(this);
        locationListener = new LocationReceiver(this);
        geoCodeListener = new GeoCodeResultListener(this);
    }

    // remembers the coordinates and asks for the address at that point
    static void moveToLocation(HuoDongAddAddressActivity2 activity, LatLng latLng)
    {
        if(activity.geoCoder == null)
        {
            activity.geoCoder = GeoCoder.newInstance();
            activity.geoCoder.setOnGetGeoCodeResultListener(activity.geoCodeListener);
        }
        if(latLng != null)
        {
            activity.latitudeText = (new StringBuilder(String.valueOf(latLng.latitude))).toString();
            activity.longitudeText = (new StringBuilder(String.valueOf(latLng.longitude))).toString();
            activity.geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(latLng));
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        // The back view closes the screen. Tapping the search field only requests focus, and
        // searching is handled by the editor action listener.
        int i = view.getId();
        if(i == 2131100306)
            onBackPressed();
        else
        if(i == 2131100793)
            searchEdit.requestFocus();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2130903342);
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        findViewById(2131100306).setOnClickListener(this);
        searchEdit = (EditText)findViewById(2131100793);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(editorActionListener);
        mapContainer = (FrameLayout)findViewById(2131100221);
        // Zoom buttons, scale bar, rotation and overlook gestures are all off, and the map opens
        // at zoom level 17.
        BaiduMapOptions baiduMapOptions = (new BaiduMapOptions()).zoomControlsEnabled(false).scaleControlEnabled(false).rotateGesturesEnabled(false).overlookingGesturesEnabled(false);
        mapView = new MapView(this, baiduMapOptions);
        mapContainer.addView(mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        com.baidu.mapapi.map.MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17F);
        baiduMap.setMapStatus(mapStatusUpdate);
        // Uses NORMAL mode with direction shown and a null marker icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(LocationMode.NORMAL, true, null));
        baiduMap.setOnMapClickListener(mapClickListener);
        // addressList is created before the adapter is built.
        addressList = new ArrayList<Address>();
        resultAdapter = new AddressAdapter2(this, this);
        resultList = (ListView)findViewById(2131100796);
        resultList.setAdapter(resultAdapter);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setCoorType("bd09ll");
        // A 1000 ms scan span makes the client report repeatedly instead of once.
        locationClientOption.setScanSpan(1000);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    @Override
    protected void onDestroy()
    {
        // The location listener is unregistered before the client stops. The map view is destroyed
        // last, after its location layer is turned off.
        super.onDestroy();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        if(geoCoder != null)
            geoCoder.destroy();
        poiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The MapView gets the host's pause and resume so its rendering follows the activity
        // lifecycle.
        mapView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    private TextView.OnEditorActionListener editorActionListener;
    private FrameLayout mapContainer;
    MapView mapView;
    BaiduMap baiduMap;
    String district;
    GeoCoder geoCoder;
    String city;
    String latitudeText;
    String longitudeText;
    List<PoiInfo> poiResults;
    LocationClient locationClient;
    private OnMapClickListener mapClickListener;
    List<Address> addressList;
    EditText searchEdit;
    List<Address> addressHistory;
    InputMethodManager inputMethodManager;
    AddressAdapter2 resultAdapter;
    PoiSearch poiSearch;
    OnGetPoiSearchResultListener poiResultListener;
    private ListView resultList;
    private BDLocationListener locationListener;
    OnGetGeoCoderResultListener geoCodeListener;
}
