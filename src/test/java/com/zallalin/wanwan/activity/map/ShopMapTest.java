package com.zallalin.wanwan.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.baidu.location.LocationClient;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;

/** Jobs of the map screens: bars near me and the way to a place. */
public class ShopMapTest extends ServerTest {

	@After
	public void noFix() {
		System.clearProperty(LocationClient.LOCATION_PROPERTY);
	}

	// Job 85: the bars around the saved position become markers; the first one's card opens its detail
	@Test
	public void nearbyBarsShowOnTheMapAndOpenTheirDetail() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("latitude", "31.24")
				.putString("longitude", "121.46").commit();
		final NearByShopActivity a = Robolectric.buildActivity(NearByShopActivity.class).setup().get();
		await(() -> a.shopsLoaded);
		assertEquals(2, a.markers.size());
		assertEquals("Blue Bar", a.nameText.getText().toString());
		assertEquals("1 Bund Road", a.addressText.getText().toString());
		a.findViewById(R.id.btn_detail).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BarChooseDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("extra_product_id"));
	}

	// Job 86: the way to a bar: its card shows at once; with no walking route found the user is told
	@Test
	public void wayToABarShowsItsCardAndSaysWhenNoRouteIsFound() throws Exception {
		System.setProperty(LocationClient.LOCATION_PROPERTY, "31.23,121.47");
		Intent i = new Intent().putExtra("extra_address", "1 Bund Road").putExtra("extra_name", "Blue Bar")
				.putExtra("extra_latlng", new double[] {31.24, 121.46}).putExtra("extra_distance", "1.2千米");
		final MapWayActivity a = Robolectric.buildActivity(MapWayActivity.class, i).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bottom_info).getVisibility());
		assertEquals("1 Bund Road", ((TextView) a.findViewById(R.id.txt_address)).getText().toString());
		await(() -> "抱歉，未找到合适路线".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.routeFound);
		// the route menu offers to show the route; the Baidu app isn't installed, so the user is told
		a.findViewById(R.id.btn_detail).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("显示路线", ((TextView) menu.getContentView().findViewById(R.id.navi_menu)).getText().toString());
		menu.getContentView().findViewById(R.id.navi_choice).performClick();
		assertTrue(a.naviDialog != null && a.naviDialog.isShowing());
	}

	// Jobs 77 and 86: the way to a deal's bar opens the map at the bar (latitude first, as the map reads it)
	@Test
	public void wayToADealsBarStartsAtTheBar() throws Exception {
		final com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2 a = Robolectric.buildActivity(
				com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2.class, new Intent().putExtra("extra_goods_id", "1")).setup().get();
		// the map row opens the map once the deal has loaded
		await(() -> {
			a.findViewById(R.id.detail_map).performClick();
			return shadowOf(a).peekNextStartedActivity() != null;
		});
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(MapWayActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(31.24, map.getDoubleArrayExtra("extra_latlng")[0], 1e-9);
		assertEquals(121.46, map.getDoubleArrayExtra("extra_latlng")[1], 1e-9);
	}
}
