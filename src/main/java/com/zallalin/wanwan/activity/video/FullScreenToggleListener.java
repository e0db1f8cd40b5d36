/*
 * Switches CommonVideoActivity between its portrait layout and landscape full screen when the
 * player asks to toggle, choosing the opposite of what player.isFullScreen() reports.
 */
package com.zallalin.wanwan.activity.video;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.qcload.playersdk.ui.UiChangeInterface;

final class FullScreenToggleListener implements UiChangeInterface {

	final CommonVideoActivity activity;

	FullScreenToggleListener(CommonVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnChange() {
		// Leaving full screen restores portrait orientation and the status bar, and sets the
		// container back to portraitHeight; the layout params are changed in place.
		if(activity.player.isFullScreen()){
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      final ViewGroup.LayoutParams params = activity.playerContainer.getLayoutParams();
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = activity.portraitHeight;
		} else {
			// Entering full screen requests landscape, hides the status bar and stretches the
			// container to MATCH_PARENT both ways, the height -1 that onBackPressed tests for.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			final ViewGroup.LayoutParams params = activity.playerContainer.getLayoutParams();
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}

}
