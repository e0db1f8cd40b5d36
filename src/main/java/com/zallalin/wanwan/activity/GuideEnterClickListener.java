/*
 * Click handler that starts HomeTabActivity from GuideActivity and then finishes GuideActivity, so
 * back from the home screen does not return to the guide.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

final class GuideEnterClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    GuideEnterClickListener(GuideActivity activity) {
        guideActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(guideActivity, HomeTabActivity.class);
        guideActivity.startActivity(intent);
        guideActivity.finish();
    }
}
