/*
 * Handles a tap on a group in the parent list. It marks the group selected, jumps the child list
 * to the group's first row and shows the group's name in the title view. ResumeScrollRunnable
 * turns scroll syncing back on 200 ms later.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.shop.TakeOrderParent;

final class ParentItemClickListener implements AdapterView.OnItemClickListener {
    final TakeOrderByBarActivity activity;

    ParentItemClickListener(TakeOrderByBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Scroll syncing is paused while the child list jumps to the chosen group
        this.activity.firstLoad = false;
        // setSelectedPosition is called only when the selection actually changes.
        if (this.activity.parentAdapter.getSelectedPosition() != position) {
            this.activity.parentAdapter.setSelectedPosition(position);
        }
        TakeOrderParent parent = this.activity.parents.get(position);
        // A group with no rows leaves the child list and the title unchanged.
        if (parent != null && parent.getList() != null && parent.getList().size() > 0) {
            this.activity.childList.setSelection(parent.getStart());
            this.activity.parentTitleView.setText(parent.getName());
        }
        // The flag is reset after the delay even when no jump took place.
        this.activity.childList.postDelayed(new ResumeScrollRunnable(this), 200L);
    }
}
