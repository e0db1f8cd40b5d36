/*
 * Checks start-up. MainActivity sends a first run to GuideActivity and later runs to
 * HomeTabActivity, and the guide's button opens the home tabs. The home list shows events and
 * people from the server, and a fixed device position becomes the saved city and coordinates.
 */
package com.zallalin.wanwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.zallalin.wanwan.activity.GuideActivity;
import com.zallalin.wanwan.activity.HomeTabActivity;

public class StartTest extends ServerTest {

	private static String launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		// Only create runs, and that is enough for MainActivity to start its next screen; the
		// returned class name is that screen's.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunOpensTheGuideThenTheHomeTabs() {
		assertEquals(GuideActivity.class.getName(), launch());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Setting up the guide alone makes the next launch go to the home tabs, before its button
		// is ever pressed.
		assertEquals(HomeTabActivity.class.getName(), launch());
		guide.findViewById(R.id.guide_enter_button).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, next).setup().get();
		assertFalse(home.isFinishing());
	}

	@Test
	public void homeTabListsTheEventsAndPeopleNearby() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.list_view);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts(list.getAdapter().getView(i, null, list), shown);
		}
		assertTrue(shown.toString(), shown.indexOf("Salsa night") >= 0 && shown.indexOf("Dancers of Shanghai") >= 0
				&& shown.indexOf("成员:2") >= 0);
	}

	/**
	 * Unlike RunApp's walker, this one keeps hidden views and empty texts and separates them with
	 * ';', because the test only searches for substrings.
	 */
	private static void texts(View v, StringBuilder into) {
		if (v instanceof TextView) {
			into.append(((TextView) v).getText()).append(';');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), into);
			}
		}
	}

	@Test
	public void aLocatedDeviceFindsItsOwnCity() throws Exception {
		// The property holds "latitude,longitude"; the same two values come back below as the
		// saved coordinates.
		System.setProperty(com.baidu.location.LocationClient.LOCATION_PROPERTY, "31.23,121.47");
		// Drops any location client an earlier test left in the static field.
		com.zallalin.wanwan.util.CommonUtil.locationClient = null;
		try {
			Robolectric.buildActivity(HomeTabActivity.class).setup();
			android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication()
					.getSharedPreferences("user", 0);
			// A non-empty cityid means the city lookup for that position has finished.
			await(() -> !"".equals(prefs.getString("cityid", "")));
			assertEquals("Shanghai", prefs.getString("cityname", ""));
			assertEquals("31.23", prefs.getString("latitude", ""));
			assertEquals("121.47", prefs.getString("longitude", ""));
		} finally {
			// Cleared in finally so later tests run without a fixed position.
			System.clearProperty(com.baidu.location.LocationClient.LOCATION_PROPERTY);
		}
	}
}
