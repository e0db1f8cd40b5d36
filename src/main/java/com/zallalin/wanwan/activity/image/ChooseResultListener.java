/*
 * Reacts to the result of a photo update for UserImageChooseActivity. A failure clears the
 * submitting flag so another submit can start. A success returns RESULT_OK and closes the screen.
 */
package com.zallalin.wanwan.activity.image;

import android.app.Activity;

import com.zallalin.wanwan.util.PhotoUpdateCallback;

// При успехе закрывает экран с результатом OK
final class ChooseResultListener implements PhotoUpdateCallback {
    final UserImageChooseActivity activity;
    ChooseResultListener(UserImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.submitting = false;
    }

    @Override
    public final void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
