/*
 * Handles the remove action for one ShopBook in ShopBookListActivity. It closes the book menu
 * popup if it is showing, then starts a ShopBookRemoveTask for that book and keeps it in
 * bookRefreshTask.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.bean.shop.ShopBook;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class ShopBookClickListener implements View.OnClickListener {

    final ShopBookListActivity activity;

    private final ShopBook book;

    ShopBookClickListener(ShopBookListActivity activity, ShopBook book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.bookMenuPopup != null && this.activity.bookMenuPopup.isShowing()) {
            this.activity.bookMenuPopup.dismiss();
        }
        // A click while bookRefreshTask's status is RUNNING is ignored, so no second remove
        // starts.
        if (activity.bookRefreshTask == null
                || activity.bookRefreshTask.getStatus() != AsyncTask.Status.RUNNING) {
            // execute receives a one-item String[] holding only this book's id. A missing, PENDING
            // or FINISHED previous task lets the new one start.
            String[] arrayOfbookIds = {book.getBookId()};
            activity.bookRefreshTask = new ShopBookRemoveTask(activity);
            activity.bookRefreshTask.execute(arrayOfbookIds);
        }
    }
}
