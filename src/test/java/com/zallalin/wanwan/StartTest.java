package com.zallalin.wanwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.zallalin.wanwan.activity.GuideActivity;
import com.zallalin.wanwan.activity.HomeTabActivity;

public class StartTest extends ServerTest {

	private static String launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunOpensTheGuideThenTheHomeTabs() {
		assertEquals(GuideActivity.class.getName(), launch());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(HomeTabActivity.class.getName(), launch());
		guide.findViewById(R.id.guide_enter_button).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, next).setup().get();
		assertFalse(home.isFinishing());
	}
}
