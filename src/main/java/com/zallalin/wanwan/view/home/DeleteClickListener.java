/*
 * Handles the delete confirmation dialog's buttons: every click closes the dialog, and only the
 * confirming button id starts a DeleteDynThread for the current content with the view's userId.
 */
package com.zallalin.wanwan.view.home;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final InterestCircleContentView contentView;

    DeleteClickListener(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final void onClick(View view) {
        if ((contentView.deleteDialog != null) && (contentView.deleteDialog.isShowing())) {
            contentView.deleteDialog.dismiss();
        }
        if (view.getId() == 2131100526) {
            contentView.stateListener = new DeleteDynThread(contentView, contentView.currentContent.getId(), contentView.userId);
            contentView.stateListener.start();
        }
    }
}
