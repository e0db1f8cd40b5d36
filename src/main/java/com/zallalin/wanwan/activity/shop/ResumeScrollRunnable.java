/*
 * Sets firstLoad back to true once the delay posted by ParentItemClickListener has passed, so
 * BarScrollListener syncs the parent list again.
 */
package com.zallalin.wanwan.activity.shop;

final class ResumeScrollRunnable implements Runnable {
    final ParentItemClickListener parent;

    ResumeScrollRunnable(ParentItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.firstLoad = true;
    }
}
