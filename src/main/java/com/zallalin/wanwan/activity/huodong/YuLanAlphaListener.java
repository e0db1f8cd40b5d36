/*
 * Sets the preview screen's root layout opacity from a changing value.
 */
package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.view.ValueCallback2;

final class YuLanAlphaListener implements ValueCallback2 {
	final HuoDongAddYuLanActivity activity;

    YuLanAlphaListener(HuoDongAddYuLanActivity huodongAddYuLanActivity) {
		activity = huodongAddYuLanActivity;
	}

	@Override
	public final void onValueChanged(int value) {
		// Opacity is the value over the cover height, capped at 1: with coverHeight 400, a value
		// of 200 gives 0.5 and 600 gives 1.
		float scale = (value+0.0f)/activity.coverHeight;
		if(scale > 1){
			scale = 1f;
		}
		activity.rootLayout.setAlpha(scale);
	}

}
