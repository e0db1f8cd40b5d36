/*
 * Shows nearby shops as markers on a map around the user, with a slide-up card for the selected
 * shop. On creation, a location saved in the "user" preferences starts a ShopSearchTask at once.
 * After that, LocationClient fixes go to ShopLocationListener, while marker clicks, map clicks and
 * map movement go to their own listener classes. These helpers share the package-private fields
 * here and call the static helpers to select a shop, clear results and recenter. The detail button
 * carries the selected Product as its tag and opens that product's detail screen.
 */
package com.zallalin.wanwan.activity.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class NearByShopActivity extends ZallalinFragmentActivity implements View.OnClickListener {

    private View backButton;
    private LocationClient locationClient;
    private TextView titleText;
    TextView nameText;
    TextView addressText;
    View detailButton;
    private View headerView;
    BitmapDescriptor selectedTypeOneIcon;
    BitmapDescriptor selectedTypeThreeIcon;
    BitmapDescriptor typeTwoIcon;
    BitmapDescriptor typeThreeIcon;
    View infoView;
    ImageView photoView;
    private SharedPreferences prefs;
    /**
     * Markers for the current search results; clearShops empties this list together with the map
     * overlays.
     */
    List<Marker> markers;
    private View locationButton;
    private FrameLayout mapContainer;
    BaiduMap baiduMap;
    MapView mapView;
    LatLng myLocation;
    LatLng centerLocation;
    BitmapDescriptor typeOneIcon;
    BitmapDescriptor typeFourIcon;
    BitmapDescriptor selectedTypeTwoIcon;
    BitmapDescriptor selectedTypeFourIcon;
    ImageLoader imageLoader;
    /**
     * Set when saved coordinates start a search in onCreate, or later through access$7400.
     */
    boolean hasSavedLocation;
    boolean shopsLoaded;
    /**
     * Kept so that onDestroy can cancel a search that is still running.
     */
    ShopSearchTask shopLoadTask;
    /**
     * -1 when nothing is selected, which is how selectShop(null) sets it.
     */
    int selectedIndex;
    boolean mapMoved;
    /**
     * These helpers are created with this activity when the fields are initialized and are
     * registered in onCreate.
     */
    private BDLocationListener locationListener = new ShopLocationListener(this);
    private BaiduMap.OnMarkerClickListener markerClickListener = new ShopMarkerClickListener(this);
    private BaiduMap.OnMapClickListener mapClickListener = new ShopMapClickListener(this);
    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new ShopMapStatusListener(this);

    // Показывает карточку выбранного заведения или скрывает её, если заведение не выбрано
    static void selectShop(NearByShopActivity activity, Product product) {
        // A null product hides the card. The slide-out runs only if the card is visible, and
        // clearing the tag makes the detail button do nothing.
        if (product == null) {
            if (activity.infoView.getVisibility() == View.VISIBLE) {
                activity.infoView.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
                activity.infoView.startAnimation(animation);
                activity.infoView.setVisibility(View.GONE);
                activity.detailButton.setTag(null);
            }
            activity.selectedIndex = -1;
        } else {
            // The product is stored as the detail button's tag, which onClick reads to open the
            // detail screen.
            activity.detailButton.setTag(product);
            // The card shows getPrice as its title and getCover as its address line, and loads the
            // photo from getName.
            activity.nameText.setText(product.getPrice());
            activity.addressText.setText(product.getCover());
            activity.imageLoader.displayImage(product.getName(), activity.photoView);
            // The slide-in runs only when the card is hidden, so picking another shop while the
            // card is open just swaps its content.
            if (activity.infoView.getVisibility() == View.GONE) {
                activity.infoView.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
                activity.infoView.startAnimation(animation);
                activity.infoView.setVisibility(View.VISIBLE);
            }
            // ShopLocateRunnable runs 200 ms later on the main thread, through the detail button's
            // message queue.
            activity.detailButton.postDelayed(new ShopLocateRunnable(activity, product), 200L);
        }
    }

    // Clears the shop markers and the selection before a new search
    static void clearShops(NearByShopActivity activity) {
        // The null checks let this run before any search has filled markers. The call to
        // selectShop(null) then hides the card and resets selectedIndex.
        if (activity.markers != null) {
            activity.markers.clear();
        }
        if (activity.baiduMap != null) {
            activity.baiduMap.clear();
        }
        selectShop(activity, null);
    }

    // The point shops were last searched around is the user's location
    static void updateCenterLocation(NearByShopActivity activity) {
        // Copies the reference, so centerLocation is null until the first fix arrives.
        activity.centerLocation = activity.myLocation;
    }

    // Moves the map to the first shop marker
    static void fitMapToMarkers(NearByShopActivity activity) {
        // Only the first marker is used, and nothing moves when there are no markers. The current
        // zoom is kept.
        if (activity.baiduMap != null && activity.markers != null && activity.markers.size() > 0) {
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.markers.get(0).getPosition()));
        }
    }

    static void access$7400(NearByShopActivity activity) {
        activity.hasSavedLocation = true;
    }

    static void access$7500(NearByShopActivity activity) {
        activity.shopsLoaded = true;
    }

    static void access$7700(NearByShopActivity activity) {
        activity.mapMoved = true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The click is ignored until the first fix sets myLocation.
        if (id == R.id.btn_location) {
            if (baiduMap != null && myLocation != null)
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLocation));
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_detail) {
            // A null tag means no shop is selected, so the click does nothing.
            Object tag = view.getTag();
            if (tag != null) {
                Product product = (Product) tag;
                Intent intent = new Intent();
                intent.setClass(this, BarChooseDetailActivity.class);
                // The detail screen receives the product id, with getPrice as its name.
                intent.putExtra("extra_product_id", product.getProductId());
                intent.putExtra("extra_product_name", product.getPrice());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bar_near_by);

        // The "user" preferences hold the last saved latitude and longitude as strings.
        prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        headerView = findViewById(R.id.fl_header);
        infoView = findViewById(R.id.rl_bottom_info);
        backButton = findViewById(R.id.btn_back);
        detailButton = findViewById(R.id.btn_detail);
        locationButton = findViewById(R.id.btn_location);
        titleText = (TextView) findViewById(R.id.txt_title);
        nameText = (TextView) findViewById(R.id.txt_city);
        addressText = (TextView) findViewById(R.id.txt_shop_address);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        mapContainer = (FrameLayout) findViewById(R.id.fl_map_container);

        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);

        BaiduMapOptions mapOptions = new BaiduMapOptions()
                .zoomControlsEnabled(false)
                .scaleControlEnabled(false)
                .rotateGesturesEnabled(false)
                .overlookingGesturesEnabled(false);
        mapView = new MapView(this, mapOptions);
        mapContainer.addView(mapView);

        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(configuration);
        // All three map listeners are set here, before any marker is added.
        baiduMap.setOnMarkerClickListener(markerClickListener);
        baiduMap.setOnMapClickListener(mapClickListener);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);

        imageLoader = ImageLoaderManager.getInstance().getListLoader(this);

        // Each shop type has a normal and a selected icon: shop0/shop1 for type 1, shop2/shop3
        // for type 2, shop4/shop5 for type 3, shop6/shop7 for type 4.
        selectedTypeOneIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop1);
        selectedTypeThreeIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop5);
        typeTwoIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop2);
        typeThreeIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop4);
        typeOneIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop0);
        typeFourIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop6);
        selectedTypeTwoIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop3);
        selectedTypeFourIcon = BitmapDescriptorFactory.fromResource(R.drawable.bd_map_bar_shop7);

        // Both coordinates must be non-empty. A search then starts before any fix arrives, and the
        // task receives longitude before latitude.
        if (prefs != null) {
            String latitude = prefs.getString("latitude", "");
            String longitude = prefs.getString("longitude", "");
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                hasSavedLocation = true;
                shopLoadTask = new ShopSearchTask(this, longitude, latitude);
                shopLoadTask.execute(new Void[0]);
            }
        }

        // Fixes arrive every 1000 ms in bd09ll coordinates and go to ShopLocationListener.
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
        mapView.onDestroy();
        mapView = null;
        locationClient.stop();
        super.onDestroy();
        // cancel(false) lets a running doInBackground finish but marks the task cancelled.
        if (shopLoadTask != null) shopLoadTask.cancel(false);
        shopLoadTask = null;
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
}
