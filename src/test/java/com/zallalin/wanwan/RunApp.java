/*
 * Walks the launch path under Robolectric. MainActivity gets a launcher intent, and each screen it
 * or its successors start is built from its own intent until HomeTabActivity is up; the guide's
 * enter button is clicked on the way. It then waits for the home list to fill and prints the
 * visible text of the screen, of each list row, and the name of any screen started over it.
 */
package com.zallalin.wanwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.zallalin.wanwan.activity.HomeTabActivity;

/**
 * Starts the app from its launcher under Robolectric, its host, with the stand-in server (README:
 * `mvn -q test -Dtest=RunApp`), and prints what each screen shows. Not one of the tests: surefire
 * runs it only when it is named.
 */
public class RunApp extends ServerTest {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		while (!(screen instanceof HomeTabActivity)) {
			// Each call pops the next intent the current screen started. One with no component is
			// skipped, and the loop pops the one after it.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next.getComponent() == null) {
				continue;
			}
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(type, next).setup().get();
			System.out.println("-> " + type.getSimpleName());
			// Clicking enter makes the guide start its next screen; without the click the loop
			// would find nothing more to follow.
			if (screen.findViewById(R.id.guide_enter_button) != null) {
				screen.findViewById(R.id.guide_enter_button).performClick();
			}
		}
		ListView list = (ListView) screen.findViewById(R.id.list_view);
		// Rows arrive from a background task, so the main looper is run until more than two are
		// listed.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		show(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StringBuilder row = new StringBuilder();
			texts(list.getAdapter().getView(i, null, list), row);
			System.out.println("  row " + i + ": " + row);
		}
		Intent over = shadowOf(screen).getNextStartedActivity();
		if (over != null) {
			System.out.println("and over it, with no saved login: " + over.getComponent().getShortClassName());
		}
	}

	private static void show(Activity screen) {
		StringBuilder shown = new StringBuilder();
		texts(screen.getWindow().getDecorView(), shown);
		System.out.println(screen.getClass().getSimpleName() + " shows: " + shown);
	}

	/**
	 * Walks depth first. A hidden view drops its whole subtree, and empty texts are left out.
	 */
	private static void texts(View v, StringBuilder into) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text.length() > 0) {
				into.append(text).append(" | ");
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), into);
			}
		}
	}
}
