/*
 * Shows one destination on a Baidu map, tracks the user's position and draws a walking route
 * between them. onCreate reads the destination details from the intent, falls back to saved state,
 * then either uses the given coordinates or asks GeoCoder to resolve them, and
 * GeoCoderResultListener fills in destination and the info card. MapWayLocationListener stores
 * each fix in myLocation and starts one walking search, and RoutePlanResultListener draws the
 * reply. The helper classes reach the package-private fields here directly, and the detail button
 * opens a popup that hands navigation to those helpers.
 */
package com.zallalin.wanwan.activity.map;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.view.popup.NaviChoiceCallback;
import com.zallalin.wanwan.view.popup.NaviMenuCallback;
import com.zallalin.wanwan.view.popup.RoutePopupWindow;
import com.zallalin.wanwan.view.popup.WebNaviChoiceCallback;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

/**
 * Activity pentru afișarea rutei pe hartă.
 */
public class MapWayActivity extends ZallalinFragmentActivity implements View.OnClickListener {

    private TextView titleText;
    private FrameLayout mapContainer;
    private TextView cityText;
    private TextView addressText;
    private TextView distanceText;
    private RelativeLayout infoLayout;
    private GeoCoder geoCoder;
    /**
     * Created in onCreate and used by searchRoute and MapWayLocationListener; it is destroyed in
     * onDestroy.
     */
    RoutePlanSearch routeSearch;
    /**
     * Destination as {latitude, longitude}. A null array or one with fewer than two entries counts
     * as missing and leads to geocoding.
     */
    private double[] latLngArray;
    private LocationClient locationClient;
    private String title;
    String address;
    private String city;
    String name;
    private String distance;
    /**
     * The listener helpers are built with this activity when the fields are initialized, so they
     * exist before onCreate registers them.
     */
    private BDLocationListener locationListener = new MapWayLocationListener(this);
    private OnGetRoutePlanResultListener routeListener = new RoutePlanResultListener(this);
    private OnGetGeoCoderResultListener geoListener = new GeoCoderResultListener(this);
    private NaviChoiceCallback naviChoiceListener = new NaviChoiceListener(this);
    private WebNaviChoiceCallback webNaviListener = new WebNaviChoiceListener(this);
    private NaviMenuCallback navMenuListener = new WayToggleListener(this);

    BaiduMap baiduMap;
    BitmapDescriptor markerIcon;
    MapView mapView;
    /**
     * Latest fix written by MapWayLocationListener; it stays null until the first location
     * arrives.
     */
    LatLng myLocation;
    /**
     * Target point, set from the intent array or from a geocode reply. It stays null when neither
     * coordinates nor an address were given.
     */
    LatLng destination;
    /**
     * True when neither coordinates nor an address were provided. In that case each location fix
     * recenters the map on the user.
     */
    boolean needsGeocode;
    /**
     * Set once the first fix has started the route search, so only one walking search runs per
     * screen.
     */
    boolean locatedOnce;
    /**
     * Set to true when the search starts and cleared by RoutePlanResultListener on failure. Its
     * value is passed to the route popup.
     */
    boolean routeFound;
    AlertDialog naviDialog;

    /**
     * Starts an asynchronous walking search; the result arrives in routeListener.
     */
    static void searchRoute(MapWayActivity activity, LatLng from, LatLng to) {
        WalkingRoutePlanOption option = new WalkingRoutePlanOption();
        option.from(PlanNode.withLocation(from));
        option.to(PlanNode.withLocation(to));
        activity.routeSearch.walkingSearch(option);
    }

    /**
     * Performs the same marker, centering and card steps that GeoCoderResultListener performs for
     * a resolved point.
     */
    static void access$5400(MapWayActivity activity, String address, LatLng location) {
        activity.baiduMap.addOverlay(new MarkerOptions().position(location).icon(activity.markerIcon));
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
        activity.showInfo(activity.name, address);
    }

    static void access$5500(MapWayActivity activity, String name, String address) {
        activity.showInfo(name, address);
    }

    static void access$6200(MapWayActivity activity) {
        activity.locatedOnce = true;
    }

    /**
     * An empty name falls back to the city. The distance text is always the one read in onCreate.
     */
    void showInfo(String name, String address) {
        infoLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(name)) name = city;
        cityText.setText(name);
        distanceText.setText(distance);
        addressText.setText(address);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_location) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLocation));
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_detail) {
            // The popup gets all three navigation callbacks plus the current routeFound value.
            new RoutePopupWindow(this, view, naviChoiceListener, webNaviListener, navMenuListener, routeFound);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_map_way);

        // Intent extras are read first. Each empty value is then taken from the saved state under
        // the same key, as onSaveInstanceState writes it.
        title = getIntent().getStringExtra("extra_title");
        address = getIntent().getStringExtra("extra_address");
        city = getIntent().getStringExtra("extra_city");
        name = getIntent().getStringExtra("extra_name");
        latLngArray = getIntent().getDoubleArrayExtra("extra_latlng");
        distance = getIntent().getStringExtra("extra_distance");

        if (TextUtils.isEmpty(address) && savedInstanceState != null) {
            address = savedInstanceState.getString("extra_address");
        }
        if (TextUtils.isEmpty(city) && savedInstanceState != null) {
            city = savedInstanceState.getString("extra_city");
        }
        if (TextUtils.isEmpty(name) && savedInstanceState != null) {
            name = savedInstanceState.getString("extra_name");
        }
        if (TextUtils.isEmpty(distance) && savedInstanceState != null) {
            distance = savedInstanceState.getString("extra_distance");
        }
        if ((latLngArray == null || latLngArray.length < 2) && savedInstanceState != null) {
            latLngArray = savedInstanceState.getDoubleArray("extra_latlng");
        }

        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_feed);
        mapContainer = (FrameLayout) findViewById(R.id.fl_map_container);
        titleText = (TextView) findViewById(R.id.txt_title);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        cityText = (TextView) findViewById(R.id.txt_city);
        addressText = (TextView) findViewById(R.id.txt_address);
        distanceText = (TextView) findViewById(R.id.txt_distance);
        infoLayout = (RelativeLayout) findViewById(R.id.rl_bottom_info);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_detail).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);

        BaiduMapOptions mapOptions = new BaiduMapOptions()
                .zoomControlsEnabled(false)
                .scaleControlEnabled(false)
                .rotateGesturesEnabled(false)
                .overlookingGesturesEnabled(false);
        mapView = new MapView(this, mapOptions);
        mapContainer.addView(mapView);

        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Zoom 16 is set before any centering, and the later newLatLng updates keep this zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(configuration);

        // Both search listeners are attached before any request below is sent.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(routeListener);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoListener);

        // There are three cases. With no coordinates and no address, needsGeocode keeps the map on
        // the user. With no coordinates but an address, a forward geocode runs within the city.
        // With coordinates, the marker is placed at once, and a reverse geocode runs only if the
        // address is missing.
        if (latLngArray == null || latLngArray.length < 2) {
            if (TextUtils.isEmpty(address)) {
                needsGeocode = true;
            } else {
                geoCoder.geocode(new GeoCodeOption().city(city).address(address));
            }
        } else {
            destination = new LatLng(latLngArray[0], latLngArray[1]);
            baiduMap.addOverlay(new MarkerOptions().position(destination).icon(markerIcon));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(destination));
            if (TextUtils.isEmpty(address)) {
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(destination));
            } else {
                showInfo(name, address);
            }
        }

        // Location updates start last, after the destination handling above, so a destination
        // given as coordinates is already set when the first fix arrives. Fixes come every 1000 ms
        // in bd09ll coordinates.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setOpenGps(true);
        clientOption.setCoorType("bd09ll");
        clientOption.setScanSpan(1000);
        locationClient.setLocOption(clientOption);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        // mapView is nulled so that MapWayLocationListener, which checks it, ignores fixes
        // arriving after destroy.
        mapView.onDestroy();
        mapView = null;
        geoCoder.destroy();
        routeSearch.destroy();
        locationClient.stop();
        routeListener = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_address", address);
        outState.putString("extra_city", city);
        outState.putString("extra_name", name);
        outState.putString("extra_distance", distance);
        outState.putDoubleArray("extra_latlng", latLngArray);
    }

}
