package com.zallalin.wanwan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.activity.circle.QuanziListActivity;

/** The circle tab of the home screen (TabWanQuanFm), the start of the circle jobs. */
public class CircleTabJobsTest extends ServerTest {

	// Jobs 1 and 34: the circle tab lists the posts, newest first, and leads to the circle list.
	@Test
	public void circleTabListsPostsAndOpensTheCircleList() throws Exception {
		HomeTabActivity h = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		((RadioGroup) h.findViewById(R.id.button_group)).getChildAt(1).performClick();
		TabWanQuanFm tab = h.wanQuanFragment;
		await(() -> tab.adapter != null && tab.adapter.getCount() >= 3);
		assertEquals("Great night at Blue Bar", tab.adapter.getItems().get(tab.adapter.getCount() - 1).getContent());
		tab.getView().getRootView().findViewById(R.id.rl_quanzi_list).performClick();
		Intent next = shadowOf(h).getNextStartedActivity();
		assertEquals(QuanziListActivity.class.getName(), next.getComponent().getClassName());
	}
}
