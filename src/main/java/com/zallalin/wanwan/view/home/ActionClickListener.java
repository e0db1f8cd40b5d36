/*
 * Click handler for the content view's action buttons: every click first closes an open share
 * dialog, and only one particular button id runs doCircleLike, and only while content is loaded
 * and clicks are enabled.
 */
package com.zallalin.wanwan.view.home;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final InterestCircleContentView contentView;

    ActionClickListener(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        if ((contentView.shareDialog != null) && (contentView.shareDialog.isShowing())) {
            contentView.shareDialog.dismiss();
        }

        boolean isWanquan = id != 2131100526 && id == 2131100527 && contentView.currentContent != null && contentView.clickEnabled
                && (contentView.shareDialog == null || !contentView.shareDialog.isShowing());

        if (isWanquan) {
            // Cleared before the request so repeated taps are ignored; CircleMessageHandler sets
            // it back to true on message 4.
            contentView.clickEnabled = false;
            contentView.doCircleLike();
        }
    }
}
