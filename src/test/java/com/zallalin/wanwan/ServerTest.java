package com.zallalin.wanwan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zallalin.wanwan.server.WanwanServer;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Base of the tests: starts the stand-in server once in this JVM and points the app's one
 * server setting ("wanwan.server", read by Constant) at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected static WanwanServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = WanwanServer.start(0);
			System.setProperty("wanwan.server", server.url());
		}
	}

	/**
	 * Lets the answers still on their way reach the main looper while this test's application
	 * exists, then logs out and forgets the login dialog that LoginRegUtil keeps for the process.
	 */
	@After
	public void logOut() throws Exception {
		for (int i = 0; i < 12; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		UserUtil.currentUser = null;
		Field dialog = LoginRegUtil.class.getDeclaredField("dialog");
		dialog.setAccessible(true);
		dialog.set(null, null);
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}
}
